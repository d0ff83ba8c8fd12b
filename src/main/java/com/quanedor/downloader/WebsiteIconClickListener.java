/*
 * Opens the website link on a tap by passing AppConfig.websiteUrl to ActivitySplash.openInChrome.
 */
package com.quanedor.downloader;

import android.view.View;

class WebsiteIconClickListener implements View.OnClickListener {

    final ActivitySplash activity;

    WebsiteIconClickListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address is read from AppConfig on each tap, so the listener holds nothing but the
        // activity.
        activity.openInChrome(AppConfig.websiteUrl);
    }
}
