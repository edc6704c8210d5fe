/*
 * Checks LyricsActivity along the path a user takes. Each item is opened from its Player's lyrics
 * image using the intent that click started. A language is chosen by clicking a row of the dialog
 * that the language button shows. Every choice lands in default shared preferences, which persist
 * across the activities opened within one test.
 */
package com.pellania.hanumanchalisa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LyricsActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Opens the lyrics from the Player of the item, as its lyrics image does. */
    private static LyricsActivity open(int itemPos) {
        Player player = Host.startPlayer(itemPos);
        player.lyricsImage.performClick();
        // getNextStartedActivity removes and returns the intent the click recorded, so the lyrics
        // activity gets the title and itemPos extras that Player put there.
        Intent intent = shadowOf(player).getNextStartedActivity();
        return Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
    }

    private static String lyrics(LyricsActivity activity) {
        return activity.lyricsView.getText().toString();
    }

    private static void chooseLanguage(LyricsActivity activity, int which) {
        activity.findViewById(R.id.btnLanguage).performClick();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick on the dialog's list calls the single-choice listener with which as the
        // index, as a tap would.
        languages.performItemClick(null, which, which);
    }

    @Test
    public void eachGroupShowsAndKeepsItsOwnLanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
        LyricsActivity chalisa = open(0);
        assertEquals("Hanuman Chalisa", chalisa.<android.widget.TextView>findViewById(R.id.tvTitle).getText().toString());
        assertEquals("Hanuman Chalisa: Hindi text.", lyrics(chalisa));
        chooseLanguage(chalisa, 1);
        assertEquals(1, prefs.getInt("selectedLanguagePosChalisa", 0));
        assertEquals("Hanuman Chalisa: English text.", lyrics(chalisa));

        // Item 5 opens at index 0 of its own list even though item 0 now has 1 stored, which shows
        // the groups keep separate keys.
        LyricsActivity names = open(5);
        assertEquals("Ashtottara Shatanamavali: Sanskrit text.", lyrics(names));
        chooseLanguage(names, 1);
        assertEquals(1, prefs.getInt("selectedLanguagePosName", 0));
        assertEquals("Ashtottara Shatanamavali: English text.", lyrics(names));

        LyricsActivity baan = open(3);
        assertEquals("Bajrang Baan: Hindi text.", lyrics(baan));
        chooseLanguage(baan, 1);
        assertEquals(1, prefs.getInt("selectedLanguagePos", 0));
        assertEquals("Bajrang Baan: English text.", lyrics(baan));
        // Item 1 shares the Chalisa key with item 0, so it opens in English, the language chosen
        // earlier for item 0.
        assertEquals("Hanuman Chalisa: English text.", lyrics(open(1)));
    }
}
