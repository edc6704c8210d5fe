// Stand-in for Google Mobile Ads' client registry (obfuscated name): no ad server is reached.
package c.d.b.a.e.a;

import android.content.Context;

public class al2 {

    public static final Registry j = new Registry();

    public static class Registry {
        public final LoaderFactory b = new LoaderFactory();
    }

    public static class LoaderFactory {
        // Returns a new AdLoader builder.
        public il2 a(Context context, String adUnitId, lb adapterCreator) {
            return new il2();
        }
    }
}
