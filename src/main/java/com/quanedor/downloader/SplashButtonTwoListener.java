package com.quanedor.downloader;

import android.view.View;

class SplashButtonTwoListener implements View.OnClickListener {

    final ActivitySplash activity;

    SplashButtonTwoListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openInChrome(AppConfig.websiteUrl);
    }
}
