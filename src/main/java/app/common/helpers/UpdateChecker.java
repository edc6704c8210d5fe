/*
 * The constructor takes a snapshot once: this package's versionCode, the stored latest version and
 * message, and a support flag computed from the stored minimum. Values that StartupTracker writes
 * later are not seen until a new checker is built.
 */
package app.common.helpers;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.pellania.hanumanchalisa.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Compares the app's own version code with the ones StartupTracker stored.
 */
public class UpdateChecker {

    public final MainActivity context;
    public final SharedPreferences prefs;
    public final int currentVersion;
    public final int latestVersion;
    public final String message;
    /**
     * 0 when this version is below the lowest supported one, else 1.
     */
    public final int supportStatus;

    public UpdateChecker(MainActivity context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        latestVersion = prefs.getInt("latestVersion", 0);
        message = prefs.getString("message", "");
        // With nothing stored, the minimum is 0, so every installed version counts as supported.
        // For example, code 10 against a stored 12 gives 0.
        supportStatus = currentVersion < prefs.getInt("minVersion", 0) ? 0 : 1;
    }

    /**
     * Formats today's date in the default time zone. Locale.US keeps the digits ASCII whatever the
     * device locale is.
     */
    public String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
