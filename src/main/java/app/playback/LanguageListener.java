/*
 * Dialog click handler that saves the chosen item position as "selectedLanguagePos" and commits it
 * synchronously before refreshLyrics rereads preferences. It then dismisses the dialog.
 */
package app.playback;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.pellania.hanumanchalisa.LyricsActivity;

public class LanguageListener implements DialogInterface.OnClickListener {
    public final LyricsActivity activity;

    public LanguageListener(LyricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor ed = activity.preferences.edit();
        ed.putInt("selectedLanguagePos", which);
        ed.commit();
        activity.refreshLyrics();
        dialog.dismiss();
    }
}
