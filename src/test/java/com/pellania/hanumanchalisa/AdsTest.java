/*
 * Tests the ad paths of the main screen and the player under Robolectric. Each test turns on one
 * static fill flag, AudienceNetworkAds.fill or kn2.fill, before starting an activity, then checks
 * what the activity bound, showed or reloaded. Host.reset turns both flags off before each test,
 * so an ad fails unless the test asks otherwise.
 */
package com.pellania.hanumanchalisa;

import static com.pellania.hanumanchalisa.Host.play;
import static com.pellania.hanumanchalisa.Host.startMain;
import static com.pellania.hanumanchalisa.Host.startPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import app.playback.NativeAdLoadListener;
import c.d.b.a.a.t.j;
import c.d.b.a.e.a.kn2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * A wrong id gives a NullPointerException rather than a failed assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aFilledFacebookNativeAdIsBoundInItsContainer() {
        // With this flag on, the native banner loads during startMain and is bound into
        // native_ad_container.
        AudienceNetworkAds.fill = true;
        MainActivity activity = startMain();
        View ad = activity.nativeAdView;
        assertSame(activity.findViewById(R.id.native_ad_container), ad.getParent());
        assertEquals("Test advertiser", text(ad, R.id.native_ad_title));
        assertEquals("Stand-in ad", text(ad, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        assertEquals("Install", text(ad, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());

        // Clearing callToAction and binding again takes the other branch: the button becomes
        // INVISIBLE, which keeps its space, rather than GONE.
        activity.nativeBannerAd.callToAction = null;
        activity.bindNativeAd(activity.nativeBannerAd);
        assertEquals(View.INVISIBLE, activity.nativeAdView.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void whenFacebookFailsGooglesNativeAdIsShownAndALaterOneReplacesIt() {
        // AudienceNetworkAds.fill stays off, so the native banner fails at start and adContainer
        // is filled using AdHelper's ids.
        kn2.fill = true;
        MainActivity activity = startMain();
        j first = activity.googleNativeAd;
        UnifiedNativeAdView view = (UnifiedNativeAdView) activity.adContainer.getChildAt(0);
        assertEquals("Test ad", text(view, R.id.ad_headline));
        assertEquals("Stand-in native ad", text(view, R.id.ad_body));
        assertEquals("Open", text(view, R.id.ad_call_to_action));

        // Calling onError by hand simulates a second failure. After the looper runs, the ad object
        // is new, the old one reports a null headline, and the container holds exactly one view, a
        // different one.
        new NativeAdLoadListener(activity).onError(activity.nativeBannerAd, null);
        Host.idle(0);
        assertNotSame(first, activity.googleNativeAd);
        assertNull(first.getHeadline());
        assertEquals(1, activity.adContainer.getChildCount());
        assertNotSame(view, activity.adContainer.getChildAt(0));
    }

    @Test
    public void aListTapShowsTheInterstitialOverThePlayerAndItsDismissalLoadsAnother() {
        AudienceNetworkAds.fill = true;
        MainActivity activity = startMain();
        InterstitialAd first = activity.interstitialAd;
        // The row tap both starts Player and shows the loaded interstitial, after which that ad no
        // longer reports itself loaded.
        activity.listView.performItemClick(null, 0, 0);
        assertEquals(Player.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MainActivity.interstitialShown);
        assertFalse(first.isAdLoaded());
        // Running the looper lets the reload happen, leaving a new, loaded interstitial in the
        // field.
        Host.idle(0);
        assertNotSame(first, activity.interstitialAd);
        assertTrue(activity.interstitialAd.isAdLoaded());
    }

    @Test
    public void thePlayerShowsGooglesInterstitialOnPauseAndOnBack() throws Exception {
        kn2.fill = true;
        Player player = startPlayer(0);
        play(player);
        // After play, a second tap pauses playback and shows a ProgressDialog. Host.await polls
        // until the dialog closes instead of idling once.
        Player.playButton.performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(player.interstitialAd.a.b());

        // A fresh Player starts with a.b() true, and onBackPressed makes it false.
        Player other = startPlayer(1);
        assertTrue(other.interstitialAd.a.b());
        other.onBackPressed();
        assertFalse(other.interstitialAd.a.b());

        // interstitialShown is static and outlives activities, so setting it here changes what the
        // next Player starts with.
        MainActivity.interstitialShown = true;
        assertFalse(startPlayer(2).interstitialAd.a.b());
    }

    @Test
    public void whenTheFacebookBannerFailsGooglesAdaptiveBannerTakesItsPlace() {
        // Neither flag is on, so the banner fails. The adaptive banner becomes the container's
        // second child, and the container's height equals getAdSize().a(player).
        Player player = startPlayer(0);
        assertSame(player.bannerAd, player.adContainer.getChildAt(1));
        assertEquals(player.getAdSize().a(player), player.adContainer.getLayoutParams().height);
    }
}
