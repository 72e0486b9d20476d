// Stand-in for the Google Mobile Ads (AdMob) SDK's AdSize, which is not served here: only the
// members the app calls. No ad is ever fetched, so the size is not kept.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
