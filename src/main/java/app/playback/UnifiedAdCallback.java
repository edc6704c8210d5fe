/*
 * Receives a loaded Google native ad for MainActivity. It calls a() on any previously held ad,
 * stores the new one, inflates the small native ad layout, fills it through adHelper, and makes it
 * the only child of adContainer.
 */
package app.playback;

import android.content.Context;
import android.view.LayoutInflater;

import com.pellania.hanumanchalisa.MainActivity;
import com.pellania.hanumanchalisa.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedAdCallback implements c.d.b.a.a.t.j.a_2 {
    public final MainActivity activity;

    public UnifiedAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.a.a.t.j ad) {
        try {
            if (activity.googleNativeAd != null) {
                activity.googleNativeAd.a();
            }
            activity.googleNativeAd = ad;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_native_small, null);

            activity.adHelper.populateNativeAdView(ad, adView);

            // Cleared first so only one ad view remains; an exception before this point is
            // swallowed and leaves the old view shown.
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(adView);
        } catch (Exception e) {
            // Do nothing.
        }

    }
}
