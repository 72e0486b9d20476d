// Stand-in for the Facebook Audience Network SDK's banner AdView, which is not served here: only
// the members the app calls. An empty frame, as the real one is until an ad loads; its load always
// ends in onError (no fill), posted to the main thread as the real network's answer would be.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;

    /**
     * Unlike the SDK, placementId and adSize go unused.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.reportNoFill(this, adListener);
    }
}
