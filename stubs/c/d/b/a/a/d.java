// Stand-in for Google Mobile Ads' AdLoader (obfuscated name): no ad server is reached.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.a.t.j;
import c.d.b.a.e.a.il2;
import c.d.b.a.e.a.kn2;

public class d {

    private final il2 builder;

    public d(Context context, il2 builder) {
        this.builder = builder;
    }

    // loadAd
    public void a(e request) {
        // The request is ignored; only kn2.fill decides the outcome.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (kn2.fill) {
                if (builder.nativeListener != null) {
                    builder.nativeListener.a(new j());
                }
                if (builder.adListener != null) {
                    builder.adListener.M();
                }
            } else if (builder.adListener != null) {
                builder.adListener.b(3);
            }
        });
    }
}
