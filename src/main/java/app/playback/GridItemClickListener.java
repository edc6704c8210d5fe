/*
 * Forwards a grid tap to a new PlayStoreClickListener built with the tapped position. parent and
 * id go unused, and in the tests a tap at index 1 opens the second sorted entry's page.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.pellania.hanumanchalisa.MainActivity;

/**
 * A tap on a recommended app opens its store page, as the in-house ad's button does.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public GridItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new PlayStoreClickListener(activity, position).onClick(view);
    }
}
