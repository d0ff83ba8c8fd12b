/*
 * Banner ad callback for the download screen. Every callback is empty, so errors, loads, clicks
 * and impressions have no effect, and the activity reference is only stored.
 */
package com.quanedor.downloader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

//Receives banner ad events
class BannerAdListener implements AdListener {
    final ActivityDownload activity;

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    BannerAdListener(ActivityDownload download) {
        activity = download;
    }

}
