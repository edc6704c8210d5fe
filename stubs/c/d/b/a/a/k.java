// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name): no ad server is reached.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.e.a.kn2;

public class k {

    public final Loader a = new Loader();

    private c_2 listener;

    public k(Context context) {
    }

    // setAdUnitId: the stand-in serves every unit alike.
    public void a(String adUnitId) {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public class Loader {
        private boolean loaded;

        // loadAd: the listener is read when the result arrives, as it may be set after this call.
        public void a(e.Params request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (kn2.fill) {
                    loaded = true;
                    if (listener != null) {
                        listener.M();
                    }
                } else if (listener != null) {
                    listener.b(3);
                }
            });
        }

        // isLoaded
        public boolean b() {
            return loaded;
        }

        // show: a shown ad is used up.
        public void c() {
            // Only clears the flag: nothing is displayed and the listener hears no open or close,
            // unlike a shown interstitial.
            loaded = false;
        }
    }
}
