/*
 * Opens the splash screen's Facebook link on a tap, passing AppConfig.instagramUser to
 * ActivitySplash.openFacebookPage.
 */
package com.quanedor.downloader;

import android.view.View;

class FacebookIconClickListener implements View.OnClickListener {

    final ActivitySplash activity;

    FacebookIconClickListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value is read from AppConfig on every tap rather than stored with the listener.
        activity.openFacebookPage(AppConfig.instagramUser);
    }
}
