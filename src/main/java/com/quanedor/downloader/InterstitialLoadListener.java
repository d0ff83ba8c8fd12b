/*
 * Callback for the interstitial started by InterstitialAdLauncher. Only onAdLoaded acts, showing
 * the stored ad if the download screen is still resumed; errors, displays, dismissals, clicks and
 * impressions do nothing.
 */
package com.quanedor.downloader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class InterstitialLoadListener implements InterstitialAdListener {
    final InterstitialAdLauncher launcher;
    final InterstitialAd ad;

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    InterstitialLoadListener(InterstitialAdLauncher launcher, InterstitialAd ad) {
        this.launcher = launcher;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Show only while the download screen is in the foreground
        if (launcher.activity.resumed) {
            // Shows the ad kept from the launcher, not the callback argument. When the screen is
            // paused at load time, the ad is never shown.
            this.ad.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
