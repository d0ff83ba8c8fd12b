/*
 * Opens the splash screen's Twitter link on a tap, passing AppConfig.twitterUser to
 * ActivitySplash.openTwitterPage.
 */
package com.quanedor.downloader;

import android.view.View;

class TwitterIconClickListener implements View.OnClickListener {

    final ActivitySplash activity;

    TwitterIconClickListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The user name is read from AppConfig on each tap rather than kept in the listener.
        activity.openTwitterPage(AppConfig.twitterUser);
    }
}
