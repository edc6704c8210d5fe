// Stand-in for Facebook Audience Network's NativeAdListener: no ad server is reached.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
