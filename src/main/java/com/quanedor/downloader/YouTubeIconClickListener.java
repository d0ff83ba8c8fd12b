/*
 * Opens the splash screen's YouTube link on a tap, passing AppConfig.twitterHandle to
 * ActivitySplash.openYouTubePage.
 */
package com.quanedor.downloader;

import android.view.View;

class YouTubeIconClickListener implements View.OnClickListener {

    final ActivitySplash activity;

    YouTubeIconClickListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value is read from AppConfig when the tap happens, not when the listener is built.
        activity.openYouTubePage(AppConfig.twitterHandle);
    }
}
