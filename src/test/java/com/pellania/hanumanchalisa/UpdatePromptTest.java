/*
 * Robolectric tests of the update prompt MainActivity shows at start, fed by latestVersion,
 * minVersion, message and date in default preferences. Each test resets Host, seeds those values
 * and calls startMain, then inspects ShadowAlertDialog's latest dialog: an optional update appears
 * at most once per saved date, while a required one cannot be cancelled, finishes the activity on
 * refusal and returns at every start.
 */
package com.pellania.hanumanchalisa;

import static com.pellania.hanumanchalisa.Host.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Host.reset();
        prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
        // A prompt at 11 and none at 10 mean the running version counts as older than 11 but not
        // older than 10.
        prefs.edit().putInt("latestVersion", 11).putString("message", "Please update").commit();
    }

    private static void assertOpensStorePage(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each store launch is checked
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.pellania.hanumanchalisa", intent.getDataString());
        // Setting the package sends the page to the Play Store app rather than a browser.
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void aNewerVersionIsOfferedOnceADay() {
        MainActivity activity = startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hanuman Chalisa", shadowOf(dialog).getTitle().toString());
        assertEquals("Please update", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertOpensStorePage(activity);

        startMain();
        // The second start on the same day opened no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Without a saved date the once-a-day check passes again.
        prefs.edit().remove("date").commit();
        startMain();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnsupportedVersionMustUpdateAtEveryStart() {
        prefs.edit().putInt("minVersion", 11).commit();
        MainActivity activity = startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertOpensStorePage(activity);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertTrue(activity.isFinishing());

        startMain();
        // The required prompt ignores the saved date and opens a fresh dialog.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void noNewerVersionNoPrompt() {
        prefs.edit().putInt("latestVersion", 10).commit();
        startMain();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
