/*
 * Click handler tied to one entry of MainActivity.moreApps by index. It opens that package's Play
 * Store details page through an ACTION_VIEW intent, with the package name read at click time.
 */
package app.playback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pellania.hanumanchalisa.MainActivity;

public class PlayStoreClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public PlayStoreClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.moreApps.get(index).packageName));
        // Limits resolution to the Play Store app, so no browser or chooser handles the link.
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }
}
