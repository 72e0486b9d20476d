// Stand-in for the Facebook Audience Network SDK's InterstitialAd, which is not served here: only
// the members the app calls. A load always ends in onError (no fill), posted to the main thread, so
// isAdLoaded is always false and show does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    /**
     * Unlike the SDK, context and placementId go unused.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.reportNoFill(this, adListener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
