/*
 * Holds one recommended app as public fields. compareTo orders entries by ascending myId, and
 * Integer.compare avoids the overflow that a subtraction could hit.
 */
package app.common.helpers;

/**
 * One of the maker's other apps, parsed from the stored "moreapps" array. Lists of entries sort by
 * myId.
 */
public class AppEntry implements Comparable<AppEntry> {

    public int myId;
    public String appName;
    public String appIcon;
    public String packageName;
    public String extra;

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    @Override
    public int compareTo(AppEntry other) {
        return Integer.compare(myId, other.myId);
    }
}
