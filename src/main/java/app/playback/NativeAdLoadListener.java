/*
 * Listens to a Facebook native banner ad on MainActivity. When that ad loads, it is bound into the
 * activity; when loading fails, the listener builds a small Google native ad request instead. The
 * fallback replaces activity.adHelper, registers a UnifiedAdCallback and a BannerAdListener on the
 * loader builder, builds the loader, and issues a request made from a default request builder.
 * UnifiedAdCallback then places the resulting ad in the activity's container.
 */
package app.playback;

import android.os.RemoteException;

import app.common.helpers.AdHelper;

import b.a.k.w;

import c.d.b.a.e.a.al2;
import c.d.b.a.e.a.il2;
import c.d.b.a.e.a.j5;
import c.d.b.a.e.a.lb;
import c.d.b.a.e.a.xj2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.pellania.hanumanchalisa.MainActivity;
import com.pellania.hanumanchalisa.R;

public class NativeAdLoadListener implements NativeAdListener {

    public final MainActivity activity;

    public NativeAdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Replaced first because UnifiedAdCallback uses activity.adHelper to fill the view once
        // the fallback ad arrives.
        activity.adHelper = new AdHelper();

        // Fall back to a small Google native ad
        String adUnitId = activity.getResources().getString(R.string.Native_Small_ID);
        w.b(activity, "context cannot be null");
        il2 loaderBuilder = al2.j.b.a(activity, adUnitId, new lb());
        UnifiedAdCallback adLoadedListener = new UnifiedAdCallback(activity);
        try {
            loaderBuilder.a(new j5(adLoadedListener));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d.c("Failed to add google native ad listener", e);
        }
        BannerAdListener adListener = new BannerAdListener(activity);
        try {
            loaderBuilder.a(new xj2(adListener));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d.c("Failed to set AdListener.", e);
        }
        c.d.b.a.a.d adLoader;
        try {
            adLoader = new c.d.b.a.a.d(activity, loaderBuilder.C0());
        } catch (RemoteException e) {
            c.d.b.a.b.l.d.b("Failed to build AdLoader.", e);
            adLoader = null;
        }

        adLoader.a(new c.d.b.a.a.e.a_2().a());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the activity's current nativeBannerAd is bound; callbacks for any other ad instance
        // are ignored.
        if (activity.nativeBannerAd != null && activity.nativeBannerAd == ad) {
            activity.bindNativeAd(activity.nativeBannerAd);
        }
    }
    @Override
    public void onAdClicked(Ad ad) {

    }
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
