// Stand-in for Google Mobile Ads' logging helper (obfuscated name): no ad server is reached.
package c.d.b.a.b.l;

import android.util.Log;

public class d {

    public static void b(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void c(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
