/*
 * Runnable posted by ActivityDownload that creates an interstitial ad and starts loading it.
 * Showing the ad is left to InterstitialLoadListener, which receives this launcher to reach the
 * activity.
 */
package com.quanedor.downloader;

import com.facebook.ads.InterstitialAd;

class InterstitialAdLauncher implements Runnable {

    final ActivityDownload activity;

    InterstitialAdLauncher(ActivityDownload download) {
        activity = download;
    }

    @Override
    public void run() {
        InterstitialAd ad = new InterstitialAd(activity, AppConfig.interstitialAdId);
        ad.setAdListener(new InterstitialLoadListener(this, ad));
        ad.loadAd();
    }
}
