/*
 * Copies the ad object's headline, body, icon and call-to-action text into the four views of the
 * ad layout. It then registers those same views with adView, so the ad view knows which view shows
 * which asset.
 */
package app.common.helpers;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.a.a.t.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pellania.hanumanchalisa.R;

/**
 * Fills the views of layout ad_native_small with a Google native ad's assets.
 */
public class AdHelper {

    /**
     * adView must be inflated from a layout holding all four ids. A missing id gives a null view,
     * and the setText call on it throws.
     */
    public void populateNativeAdView(j ad, UnifiedNativeAdView adView) {
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        ImageView icon = (ImageView) adView.findViewById(R.id.ad_app_icon);
        Button callToAction = (Button) adView.findViewById(R.id.ad_call_to_action);

        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        icon.setImageDrawable(ad.getIcon());
        callToAction.setText(ad.getCallToAction());

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setIconView(icon);
        adView.setCallToActionView(callToAction);
        // The view takes the ad last, once its asset views are set.
        adView.setNativeAd(ad);
    }
}
