/*
 * Reacts to the splash screen's ad: when it finishes loading, tells the splash activity to load
 * its content ad. Clicks, errors and impressions are ignored.
 */
package com.quanedor.downloader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class SplashAdListener implements AdListener {

    final ActivitySplash activity;

    SplashAdListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.loadContentAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
