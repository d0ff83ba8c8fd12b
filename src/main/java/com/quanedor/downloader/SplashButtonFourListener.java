package com.quanedor.downloader;

import android.view.View;

class SplashButtonFourListener implements View.OnClickListener {

    final ActivitySplash activity;

    SplashButtonFourListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTwitterPage(AppConfig.twitterUser);
    }
}
