/*
 * Starts the downloads screen on top of the splash activity when the tapped view is clicked.
 */
package com.quanedor.downloader;

import android.content.Intent;
import android.view.View;

class OpenDownloadListener implements View.OnClickListener {

    final ActivitySplash activity;

    OpenDownloadListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ActivityDownload.class));
    }
}
