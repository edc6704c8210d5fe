// Stand-in for Google Mobile Ads' MobileAds internals (obfuscated name): no ad server is reached.
package c.d.b.a.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.a.w.b_2;
import c.d.b.a.a.w.c_2;

public class kn2 {

    // Test switch: when true, Google loads succeed; otherwise they fail.
    public static boolean fill = false;

    private static final kn2 instance = new kn2();

    public static kn2 c() {
        return instance;
    }

    // initialize
    public void a(Context context, String appId, c_2 listener) {
        if (listener != null) {
            // Ignores context and app id; completion comes on a later main-looper turn.
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
        }
    }

    // setAppMuted: stand-in ads play no sound.
    public void a(boolean muted) {
    }
}
