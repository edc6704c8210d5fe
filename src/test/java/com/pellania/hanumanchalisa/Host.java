/*
 * Holds static helpers for the Robolectric tests. reset has to run before each test because
 * MainActivity.moreApps and interstitialShown are statics that would otherwise carry over between
 * tests in one process. startMain and startPlayer drive activities through setup, which runs
 * create, start, resume and makes them visible.
 */
package com.pellania.hanumanchalisa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import app.playback.ChantPlayer;
import c.d.b.a.e.a.kn2;

import com.facebook.ads.AudienceNetworkAds;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part in the tests: starts as the launcher and a row tap do, recordings a minute long,
 * the prepared event a device's MediaPlayer would deliver, time on the main looper, and the state
 * that the app keeps in statics reset between tests (ad stand-ins fail by default).
 */
final class Host {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void reset() {
        kn2.fill = false;
        AudienceNetworkAds.fill = false;
        MainActivity.moreApps.clear();
        MainActivity.interstitialShown = false;
        // Every data source then reports a 60000 ms duration with a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static MainActivity startMain() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launch intent comes from the package manager, so MainActivity starts with the intent
        // a launcher would send.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static Player startPlayer(int itemPos) {
        return Robolectric.buildActivity(Player.class,
                new Intent(app(), Player.class).putExtra("ITEM_POS", itemPos)).setup().get();
    }

    /** Taps play and delivers the prepared event, on which ChantPlayer starts playing. */
    static ChantPlayer play(Player player) {
        Player.playButton.performClick();
        shadowOf(player.mantraPlayer.player).invokePreparedListener();
        return player.mantraPlayer;
    }

    static void idle(long millis) {
        // idleFor advances the main looper's clock by millis and runs every task due by then, so
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work that runs off the UI thread, running what it posts to the main looper. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds. On timeout the loop returns without
        // failing, so callers assert the condition afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static int imageOf(ImageView view) {
        // Returns the resource id that the view's drawable was created from, so tests can compare
        // icons by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
