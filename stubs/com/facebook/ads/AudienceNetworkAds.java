// Stand-in for Facebook Audience Network's AudienceNetworkAds: no ad server is reached.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    // Test switch: when true, Facebook loads succeed; otherwise they fail.
    public static boolean fill = false;

    /**
     * Does nothing here; the SDK starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
