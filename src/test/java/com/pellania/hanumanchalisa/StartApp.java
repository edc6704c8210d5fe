/*
 * Boots MainActivity from the package's launch intent, prints the toolbar title and each list
 * row's title, then polls until MainActivity.moreApps fills before printing the recommended card's
 * state and every grid cell's app name.
 */
package com.pellania.hanumanchalisa;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, not a test (the test run leaves it out): the README's start command runs it with
 * stubs/config.json served on this machine. It launches MainActivity as the launcher does and
 * prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, as a launch from the
        // launcher would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();

        System.out.println("Toolbar: " + activity.toolbar.getTitle());
        for (int i = 0; i < activity.listView.getAdapter().getCount(); i++) {
            View row = activity.listView.getAdapter().getView(i, null, activity.listView);
            System.out.println("  row " + i + ": " + ((TextView) row.findViewById(R.id.tvTitle)).getText());
        }

        // The config is fetched off the UI thread; its entries reach the grid through the main looper.
        for (int i = 0; i < 100 && MainActivity.moreApps.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Any visibility other than VISIBLE, GONE or INVISIBLE alike, prints none shown.
        System.out.println("Recommended apps" + (MainActivity.recommendedCard.getVisibility() == View.VISIBLE ? ":" : ": none shown"));
        for (int i = 0; i < activity.gridView.getAdapter().getCount(); i++) {
            View cell = activity.gridView.getAdapter().getView(i, null, activity.gridView);
            System.out.println("  " + ((TextView) cell.findViewById(R.id.tvAppName)).getText());
        }
    }
}
