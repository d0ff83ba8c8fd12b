/*
 * Starts the Instagram screen on top of the splash activity when the tapped view is clicked, using
 * an explicit intent.
 */
package com.quanedor.downloader;

import android.content.Intent;
import android.view.View;

import com.quanedor.downloader.instagram.ActivityInstagram;

class OpenInstagramListener implements View.OnClickListener {

    final ActivitySplash activity;

    OpenInstagramListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ActivityInstagram.class));
    }
}
