// Stand-in for the Google Mobile Ads (AdMob) SDK's banner AdView, which is not served here: only
// the members the app calls. An empty frame, as the real one is until an ad loads; loadAd fetches
// nothing and no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
