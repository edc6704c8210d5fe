/*
 * Tests MainActivity's list, its more-apps grid fed from stored or fetched config, the in-house ad
 * used without a network, and the options menu. Tests share state through default preferences and
 * MainActivity's statics, so setUp resets the statics first. Store-page intents are checked both
 * by data string and by the Play Store package they are pinned to.
 */
package com.pellania.hanumanchalisa;

import static com.pellania.hanumanchalisa.Host.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Host.reset();
        prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
    }

    /**
     * Builds one more-apps entry as JSON with the given my_id and name. The package name is "p."
     * plus the name, and extra is "About " plus the name.
     */
    private static String app(int myId, String name) {
        return "{\"id\":1,\"my_id\":" + myId + ",\"app_name\":\"" + name + "\",\"app_icon\":\"\",\"package_name\":\"p."
                + name + "\",\"extra\":\"About " + name + "\"}";
    }

    private static void assertStorePage(Intent intent, String packageName) {
        assertEquals(STORE + packageName, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void launcherStartShowsTheToolbarAndElevenRowsAndARowOpensThePlayer() {
        MainActivity activity = startMain();
        assertEquals("Hanuman Chalisa", activity.getSupportActionBar().getTitle().toString());
        // Expanded inside the ScrollView, the list lays out every row.
        assertEquals(11, activity.listView.getChildCount());
        View row = activity.listView.getChildAt(3);
        assertEquals("Bajrang Baan", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The icon is checked through the row's background drawable, not an image source.
        assertEquals(R.drawable.icon4, shadowOf(row.findViewById(R.id.ivIcon).getBackground()).getCreatedFromResId());

        // performItemClick with position 3 and id 3 drives the list's item listener, which starts
        // Player with ITEM_POS 3.
        activity.listView.performItemClick(row, 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("ITEM_POS", -1));
    }

    @Test
    public void moreAppsComeFromTheConfigServerSortedAndOpenTheirStorePage() throws Exception {
        // The config body is read from stubs/config.json relative to the working directory and
        // served on a fixed local port. startMain's StartupTracker has to reach that server for
        // moreApps to get three entries.
        byte[] config = Files.readAllBytes(Paths.get("stubs/config.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8731), 0);
        server.createContext("/config.json", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        server.start();
        MainActivity activity;
        try {
            activity = startMain();
            // await polls until the fetch has stored the config and the posted reload has filled
            // moreApps with three entries. The server is stopped in finally even if startup
            // throws.
            Host.await(() -> MainActivity.moreApps.size() == 3);
        } finally {
            server.stop(0);
        }
        assertEquals(View.VISIBLE, MainActivity.recommendedCard.getVisibility());
        // The stored versions are the config's latest_version and min_version fields, which
        // StartupTracker copies across.
        assertEquals(11, prefs.getInt("latestVersion", 0));
        assertEquals(1, prefs.getInt("minVersion", 0));
        // The expected names are in grid order, which follows ascending myId after sorting.
        String[] names = {"Example App One", "Example App Two", "Example App Three"};
        for (int i = 0; i < 3; i++) {
            View cell = activity.gridView.getAdapter().getView(i, null, activity.gridView);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.tvAppName)).getText().toString());
        }
        // Tapping grid position 1 opens the store page of the second sorted entry's package name.
        activity.gridView.performItemClick(null, 1, 1);
        assertStorePage(shadowOf(activity).getNextStartedActivity(), "com.example.moreapps.two");
    }

    @Test
    public void storedAppsThatFailToParseKeepTheEarlierOnesAndAShortValueHidesTheCard() throws Exception {
        // Entries are stored with my_id 2, 1 and 0, and the middle one lacks app_icon,
        // package_name and extra. Only Kept, which comes before the bad entry, is expected to
        // load, and After is dropped even though it would parse.
        String stored = "[" + app(2, "Kept") + ",{\"id\":2,\"my_id\":1,\"app_name\":\"NoIcon\"}," + app(0, "After") + "]";
        prefs.edit().putString("moreapps", stored).commit();
        startMain();
        // The config server is down: what is stored stays.
        Thread.sleep(500);
        Host.idle(0);
        assertEquals(1, MainActivity.moreApps.size());
        assertEquals("Kept", MainActivity.moreApps.get(0).getAppName());
        assertEquals(View.VISIBLE, MainActivity.recommendedCard.getVisibility());
        assertEquals(stored, prefs.getString("moreapps", ""));

        prefs.edit().putString("moreapps", "[]").commit();
        startMain();
        assertEquals(View.GONE, MainActivity.recommendedCard.getVisibility());
    }

    @Test
    public void withoutANetworkAStoredAppFillsTheInHouseAd() {
        prefs.edit().putString("moreapps", "[" + app(1, "Solo") + "]").commit();
        // A null active network makes ConnectivityManager report no connection, so the activity
        // fills adContainer with the stored app instead of a network ad.
        shadowOf(Host.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = startMain();
        ViewGroup ad = (ViewGroup) activity.adContainer.getChildAt(0);
        assertEquals("Solo", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("About Solo", ((TextView) ad.findViewById(R.id.ad_body)).getText().toString());
        assertEquals(R.drawable.ic_noappicon, Host.imageOf(ad.findViewById(R.id.ad_app_icon)));
        // Tapping the call-to-action opens the store page for the entry's package_name.
        ad.findViewById(R.id.ad_call_to_action).performClick();
        assertStorePage(shadowOf(activity).getNextStartedActivity(), "p.Solo");
    }

    @Test
    public void optionsMenuStartsEachAction() {
        MainActivity activity = startMain();
        // Each clickMenuItem runs the activity's menu handler for one id, and
        // getNextStartedActivity removes that intent, so each check has to follow its own click.
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@example.com", feedback.getDataString());
        assertEquals("Hanuman Chalisa", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser, so the text is read from the EXTRA_INTENT inside it, and
        // only its store-link ending is checked.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(STORE + "com.pellania.hanumanchalisa"));

        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertStorePage(shadowOf(activity).getNextStartedActivity(), "com.pellania.hanumanchalisa");

        shadowOf(activity).clickMenuItem(R.id.action_moreapps);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.developer_page), more.getDataString());
        assertEquals("com.android.vending", more.getPackage());

        // The privacy policy intent is checked only by its data string.
        shadowOf(activity).clickMenuItem(R.id.action_pp);
        assertEquals(activity.getString(R.string.privacy_policy), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
