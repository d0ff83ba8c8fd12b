// Stand-in for the Audience Network ad SDK (com.facebook.ads), an ad service that is not rebuilt here.
// loadAd reports onAdLoaded at once; show only logs that it was asked to show.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null)
            listener.onAdLoaded(this);
    }

    public boolean show() {
        Log.d("InterstitialAd", "shown");
        return true;
    }
}
