package com.quanedor.downloader;

import android.view.View;

class SplashButtonThreeListener implements View.OnClickListener {

    final ActivitySplash activity;

    SplashButtonThreeListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFacebookPage(AppConfig.instagramUser);
    }
}
