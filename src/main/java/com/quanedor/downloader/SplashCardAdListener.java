/*
 * Makes the card that holds an ad visible once that ad loads. Until then the card keeps whatever
 * visibility it already had, and an error leaves it unchanged. Clicks and impressions are ignored.
 */
package com.quanedor.downloader;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class SplashCardAdListener implements AdListener {

    final ActivitySplash activity;
    final CardView cardView;

    SplashCardAdListener(ActivitySplash activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
