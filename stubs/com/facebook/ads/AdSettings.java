// Stand-in for Facebook Audience Network's AdSettings: no ad server is reached.
package com.facebook.ads;

public class AdSettings {

    /**
     * Ignored here; the SDK records the hash as a test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
