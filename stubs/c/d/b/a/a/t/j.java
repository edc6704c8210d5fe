// Stand-in for Google Mobile Ads' UnifiedNativeAd (obfuscated name): no ad server is reached.
package c.d.b.a.a.t;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class j {

    /**
     * Fixed texts and a gray icon replace served assets; after a() getters return null.
     */
    private String headline = "Test ad";
    private String body = "Stand-in native ad";
    private String callToAction = "Open";
    private Drawable icon = new ColorDrawable(Color.GRAY);

    // OnUnifiedNativeAdLoadedListener
    public interface a_2 {
        void a(j ad);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Drawable getIcon() {
        return icon;
    }

    // destroy: releases the assets.
    public void a() {
        headline = null;
        body = null;
        callToAction = null;
        icon = null;
    }
}
