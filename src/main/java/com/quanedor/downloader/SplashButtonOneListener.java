package com.quanedor.downloader;

import android.view.View;

class SplashButtonOneListener implements View.OnClickListener {

    final ActivitySplash activity;

    SplashButtonOneListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openYouTubePage(AppConfig.twitterHandle);
    }
}
