/*
 * Starts the Facebook browsing screen on top of the splash activity when the tapped view is
 * clicked.
 */
package com.quanedor.downloader;

import android.content.Intent;
import android.view.View;

import com.quanedor.downloader.facebook.ActivityFacebook;

class OpenFacebookListener implements View.OnClickListener {

    final ActivitySplash activity;

    OpenFacebookListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ActivityFacebook.class));
    }
}
