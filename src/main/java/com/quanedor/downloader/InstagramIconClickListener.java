/*
 * Opens the splash screen's Instagram link on a tap, passing AppConfig.instagramHandle to
 * ActivitySplash.openInstagramPage.
 */
package com.quanedor.downloader;

import android.view.View;

class InstagramIconClickListener implements View.OnClickListener {

    final ActivitySplash activity;

    InstagramIconClickListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The handle is read from AppConfig when the tap happens, not when the listener is built.
        activity.openInstagramPage(AppConfig.instagramHandle);
    }
}
