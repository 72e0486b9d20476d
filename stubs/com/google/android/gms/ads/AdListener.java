// Stand-in for the Google Mobile Ads (AdMob) SDK's AdListener, which is not served here: only the
// callback the app overrides. The stand-in ads never load, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
