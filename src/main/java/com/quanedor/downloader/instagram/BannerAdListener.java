/*
 * Banner ad callbacks for ActivityInstagram. All four bodies are empty, so load errors, loads,
 * clicks and impressions trigger nothing here.
 */
package com.quanedor.downloader.instagram;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class BannerAdListener implements AdListener {

  private final ActivityInstagram activity;

  BannerAdListener(ActivityInstagram activityInstagram) {
    activity = activityInstagram;
  }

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
}
