// Stand-in for the Google Mobile Ads (AdMob) SDK's AdRequest, which is not served here: only the
// members the app calls. Nothing is ever sent.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
