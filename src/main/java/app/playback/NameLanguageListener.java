/*
 * Dialog click handler that writes the chosen index to "selectedLanguagePosName". It commits
 * before calling refreshLyrics so the refresh sees the new choice, and then closes the dialog.
 */
package app.playback;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.pellania.hanumanchalisa.LyricsActivity;

public class NameLanguageListener implements DialogInterface.OnClickListener {
    public final LyricsActivity activity;

    public NameLanguageListener(LyricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor ed = activity.preferences.edit();
        ed.putInt("selectedLanguagePosName", which);
        ed.commit();
        activity.refreshLyrics();
        dialog.dismiss();
    }
}
