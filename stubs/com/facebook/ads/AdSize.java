// Stand-in for the Facebook Audience Network SDK's AdSize, which is not served here: only the size
// the app names.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
