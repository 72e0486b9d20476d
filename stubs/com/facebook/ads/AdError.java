// Stand-in for the Facebook Audience Network SDK's AdError, which is not served here: the error a
// stand-in load reports, as a network with no ad to fill reports one.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    /** Answers a load with NO_FILL on the main thread, as the real network's answer comes. */
    static void reportNoFill(final Ad ad, final AdListener adListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(ad, NO_FILL);
                }
            }
        });
    }
}
