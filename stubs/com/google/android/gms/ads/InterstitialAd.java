// Stand-in for the Google Mobile Ads (AdMob) SDK's InterstitialAd, which is not served here: only
// the members the app calls. No ad ever loads, so isLoaded is always false, show does nothing and
// the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
