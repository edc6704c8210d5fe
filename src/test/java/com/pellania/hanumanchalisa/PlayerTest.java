/*
 * Robolectric tests of Player's repeat counting, pause and stop, count choice, bells, conch,
 * flowers and call handling. Each test starts a Player on an item index with startPlayer, starts
 * its chant with play and moves time with idle, whose amounts are milliseconds of playback
 * position. countView and playButton are read through the class, so they are static and shared by
 * every Player. The count view shows the chosen limit before playback and the running count during
 * it; the limit is an option index saved per group, such as countPosAarti.
 */
package com.pellania.hanumanchalisa;

import static com.pellania.hanumanchalisa.Host.idle;
import static com.pellania.hanumanchalisa.Host.imageOf;
import static com.pellania.hanumanchalisa.Host.play;
import static com.pellania.hanumanchalisa.Host.startPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.playback.ChantPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** One loop of an ordinary item: 00:11 arms the counter, the next loop's 00:00 counts. */
    private static void loop(ChantPlayer chant) {
        idle(11000);
        // Seeking back to 0 stands for the file looping, so one call covers one full recitation
        // without waiting for the track's end.
        chant.player.seekTo(0);
        idle(100);
    }

    @Test
    public void playCountsPausesAndStopsOnceTheCountPassesTheLimit() {
        // Aarti option 1 is 3, so the view shows a limit of 3 before anything plays.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putInt("countPosAarti", 1).commit();
        Player player = startPlayer(2);
        assertEquals("3", Player.countView.getText().toString());

        ChantPlayer chant = play(player);
        assertEquals(R.raw.hanuman_aarti, chant.resourceId);
        assertEquals(R.drawable.ic_pause, imageOf(Player.playButton));
        // The recitation at 00:00 counts within 100 ms, turning the view from the limit into the
        // running count 1.
        idle(100);
        assertEquals("1", Player.countView.getText().toString());

        Player.playButton.performClick();
        assertFalse(chant.player.isPlaying());
        assertEquals(R.drawable.ic_play, imageOf(Player.playButton));
        Player.playButton.performClick();
        assertTrue(chant.player.isPlaying());
        assertEquals(R.drawable.ic_pause, imageOf(Player.playButton));

        // Two loops reach 3, the limit, and playback goes on; the third would make 4, which passes
        // it, so the chant's player is cleared and the view stays at 3.
        loop(chant);
        loop(chant);
        assertEquals("3", Player.countView.getText().toString());
        assertTrue(chant.player.isPlaying());
        loop(chant);
        assertNull(chant.player);
        assertEquals(R.drawable.ic_play, imageOf(Player.playButton));
        assertEquals("3", Player.countView.getText().toString());

        // A new count chosen once playback has stopped at the limit.
        Player.countView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Option 0 is 1, shown at once as the new limit.
        assertEquals("1", Player.countView.getText().toString());
    }

    @Test
    public void chantsCountAtEachMarkerOfTheirModeAndInfinityNeverStops() {
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putInt("countPosMantra", 4).commit();
        // Each row holds an item index, then the second of each of its four counting markers.
        int[][] markers = {{6, 0, 14, 29, 43}, {7, 0, 13, 26, 40}};
        for (int[] item : markers) {
            Player player = startPlayer(item[0]);
            assertEquals("\u221E", Player.countView.getText().toString());
            ChantPlayer chant = play(player);
            for (int i = 1; i < item.length; i++) {
                // Lands 100 ms past marker i from wherever playback is; at 14100 ms, marker 29
                // gives 29000 - 14100 + 100 = 15000, reaching 29100.
                idle(item[i] * 1000L - chant.player.getCurrentPosition() + 100);
                assertEquals(String.valueOf(i), Player.countView.getText().toString());
            }
            // A further second adds no count, and the infinite limit keeps playback running.
            idle(1000);
            assertEquals("4", Player.countView.getText().toString());
            assertTrue(chant.player.isPlaying());
        }
    }

    @Test
    public void repeatCountChoiceIsSavedPerGroupAndStopsThePlayer() {
        Player player = startPlayer(0);
        ChantPlayer chant = play(player);
        Player.countView.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(5, options.getAdapter().getCount());
        assertEquals("\u221E", options.getAdapter().getItem(4));
        options.performItemClick(null, 3, 3);

        assertEquals("11", Player.countView.getText().toString());
        // The saved value is the index 3, not the shown 11.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(player).getInt("countPosAarti", 0));
        assertNull(player.mantraPlayer);
        assertEquals(R.drawable.ic_play, imageOf(Player.playButton));
        // END is Robolectric's state after release, so the choice frees the chant's MediaPlayer
        // rather than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(chant.player).getState());

        // Item 4 reads the same key, so it shows 11 too.
        startPlayer(4);
        assertEquals("11", Player.countView.getText().toString());
        startPlayer(5);
        Player.countView.performClick();
        options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 5's list has 108 at position 3, yet opening it without choosing keeps the shown 11.
        assertEquals("108", options.getAdapter().getItem(3));
        assertEquals("11", Player.countView.getText().toString());
    }

    @Test
    public void bellsConchAndFlowers() {
        Player player = startPlayer(0);
        player.bellLeftImage.performClick();
        // The first tap's player is kept aside so its release can be checked even if a later tap
        // replaces bellPlayer.
        MediaPlayer leftBell = player.bellPlayer;
        assertTrue(leftBell.isPlaying());
        assertSame(player.bellAnimation, player.bellLeftImage.getAnimation());
        player.bellRightImage.performClick();
        assertSame(player.bellAnimation, player.bellRightImage.getAnimation());
        // Each tap's player is released once its sound ends.
        idle(60000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(leftBell).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.bellPlayer).getState());

        player.shankhImage.performClick();
        assertTrue(player.shankhPlayer.isPlaying());
        assertSame(player.zoomOutAnimation, player.shankhImage.getAnimation());
        // The host draws the frames: the zoom-out's end starts the zoom-in.
        long now = AnimationUtils.currentAnimationTimeMillis();
        // The first call fixes the start time at now; the call 1000 ms later lies past the
        // zoom-out's end.
        player.zoomOutAnimation.getTransformation(now, new Transformation());
        player.zoomOutAnimation.getTransformation(now + 1000, new Transformation());
        assertSame(player.zoomInAnimation, player.shankhImage.getAnimation());

        player.flowerImage.performClick();
        idle(100);
        assertSame(player.mainLayout, player.flowerView.getParent());
        assertEquals(70, player.flowerView.flowers.size());
    }

    @Test
    public void aRingingPhonePausesOnlyWhatPlaysAndIdleResumesIt() {
        Player player = startPlayer(0);
        ChantPlayer chant = play(player);
        ShadowTelephonyManager telephony = shadowOf(player.telephony);
        // ShadowTelephonyManager notifies the listeners registered on player.telephony of each
        // state set here.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(chant.player.isPlaying());
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(chant.player.isPlaying());

        // After a user pause, the call's end must not resume playback: only what the ring paused
        // comes back.
        Player.playButton.performClick();
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(chant.player.isPlaying());
    }
}
