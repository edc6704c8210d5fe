// Stand-in for Facebook Audience Network's AdOptionsView: no ad server is reached.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    /**
     * Ignores the ad and layout and draws nothing, unlike the SDK's options view.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
    }
}
