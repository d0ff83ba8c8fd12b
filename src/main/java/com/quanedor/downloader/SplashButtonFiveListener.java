package com.quanedor.downloader;

import android.view.View;

class SplashButtonFiveListener implements View.OnClickListener {

    final ActivitySplash activity;

    SplashButtonFiveListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openInstagramPage(AppConfig.instagramHandle);
    }
}
