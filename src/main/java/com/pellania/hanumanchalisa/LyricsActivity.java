/*
 * Shows one item's lyrics in a chosen language. onCreate reads the item position and title from
 * the launch extras, picks the item's lyrics array, and assigns the item to one of three language
 * groups. The language button opens a single-choice dialog over that group's names. The tests show
 * the chosen index saved under the group's key and the text redrawn by refreshLyrics, which
 * indexes the item's string array with the stored value.
 */
package com.pellania.hanumanchalisa;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.playback.ChalisaLanguageListener;
import app.playback.LanguageListener;
import app.playback.NameLanguageListener;

import java.util.ArrayList;

public class LyricsActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public int itemPos;
    public TextView lyricsView;
    /**
     * Each group of items keeps its own language: the key it is saved under, the names offered
     * and the listener that saves the choice.
     */
    public String languageKey;
    public int languagesId;
    public DialogInterface.OnClickListener languageListener;
    public ArrayList<Integer> lyricsIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // getExtras() is null when the intent carries no extras, so a start without them throws
        // here. A missing itemPos reads as 0.
        itemPos = getIntent().getExtras().getInt("itemPos");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getExtras().getString("title"));
        lyricsView = (TextView) findViewById(R.id.tvLyrics);

        // Parallel to Player's lists: items 0 and 1 are one prayer in two recordings.
        lyricsIds.add(R.array.lyrics_chalisa);
        lyricsIds.add(R.array.lyrics_chalisa);
        lyricsIds.add(R.array.lyrics_aarti);
        lyricsIds.add(R.array.lyrics_baan);
        lyricsIds.add(R.array.lyrics_ashtak);
        lyricsIds.add(R.array.lyrics_ashtottara);
        lyricsIds.add(R.array.lyrics_marut);
        lyricsIds.add(R.array.lyrics_hum);
        lyricsIds.add(R.array.lyrics_anjaneyaya);
        lyricsIds.add(R.array.lyrics_shree);
        lyricsIds.add(R.array.lyrics_ram);

        // Items 0 and 1 share the Chalisa key, so a language chosen on one also shows on the
        // other. Item 5 has its own key and list, and every other item shares the default key.
        if (itemPos == 0 || itemPos == 1) {
            languageKey = "selectedLanguagePosChalisa";
            languagesId = R.array.languages_chalisa;
            languageListener = new ChalisaLanguageListener(this);
        } else if (itemPos == 5) {
            languageKey = "selectedLanguagePosName";
            languagesId = R.array.languages_name;
            languageListener = new NameLanguageListener(this);
        } else {
            languageKey = "selectedLanguagePos";
            languagesId = R.array.languages;
            languageListener = new LanguageListener(this);
        }

        refreshLyrics();

        // The dialog is built again on every tap, so it opens on whatever index is stored now. It
        // has no buttons of its own.
        findViewById(R.id.btnLanguage).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(LyricsActivity.this)
                        .setTitle("Language")
                        .setSingleChoiceItems(languagesId, preferences.getInt(languageKey, 0), languageListener)
                        .create().show();
            }
        });
    }

    /**
     * Shows the item's lyrics in the language saved under its group's key.
     */
    public void refreshLyrics() {
        // Every array in a group needs at least as many entries as that group's language list, or
        // a choice past its end throws ArrayIndexOutOfBoundsException. For example, choosing 1 for
        // item 3 stores 1 under selectedLanguagePos and shows element 1 of lyrics_baan.
        lyricsView.setText(getResources().getStringArray(lyricsIds.get(itemPos))[preferences.getInt(languageKey, 0)]);
    }
}
