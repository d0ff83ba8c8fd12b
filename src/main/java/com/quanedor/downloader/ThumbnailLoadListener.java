/*
 * Records on the adapter whether a Glide thumbnail request succeeded: a failure sets the shared
 * flag to false and a success sets it to true. Both callbacks return false, so Glide still does
 * its normal handling for the view.
 */
package com.quanedor.downloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ThumbnailLoadListener implements RequestListener<Drawable> {

    final DownloadAdapter adapter;

    ThumbnailLoadListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                                Target<Drawable> target, boolean isFirstResource) {
        adapter.thumbnailLoaded = false;
        // Returning false lets Glide go on to its usual failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        adapter.thumbnailLoaded = true;
        return false;
    }
}
