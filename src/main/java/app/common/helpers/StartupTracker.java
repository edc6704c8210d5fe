/*
 * Each construction starts one background thread. That thread fetches the JSON config from
 * config_url and writes four fields in a single preferences edit. Only if all of that succeeds
 * does it post MainActivity.loadMoreApps to the UI thread. A network error, a missing key or a
 * wrong type ends the thread before the edit, so a partial config is never stored.
 */
package app.common.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pellania.hanumanchalisa.MainActivity;
import com.pellania.hanumanchalisa.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * At each start, reads the app's config off the UI thread and stores the more-apps array, the
 * latest and lowest supported version codes and the update message, then reloads the more-apps
 * list on the UI thread. A failed fetch keeps what is stored.
 */
public class StartupTracker {

    public StartupTracker(final MainActivity activity) {
        final String configUrl = activity.getString(R.string.config_url);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Network access has to stay off the main thread, where Android throws
        // NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(configUrl).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    JSONObject config;
                    try (InputStream in = connection.getInputStream()) {
                        // The \A delimiter matches only at the start of input, so next() returns
                        // the whole body as one token. An empty body throws
                        // NoSuchElementException, which the catch below handles.
                        config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    }
                    // commit writes synchronously, so the stored values are in place before the
                    // UI-thread reload is posted.
                    prefs.edit()
                            .putString("moreapps", config.getJSONArray("moreapps").toString())
                            .putInt("latestVersion", config.getInt("latest_version"))
                            .putInt("minVersion", config.getInt("min_version"))
                            .putString("message", config.getString("message"))
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.loadMoreApps();
                    }
                });
            }
        }).start();
    }
}
