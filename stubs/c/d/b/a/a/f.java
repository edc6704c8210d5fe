// Stand-in for Google Mobile Ads' AdSize (obfuscated name): no ad server is reached.
package c.d.b.a.a;

import android.content.Context;

public class f {

    private final int heightDp;

    private f(int heightDp) {
        this.heightDp = heightDp;
    }

    // Adaptive anchored banner size: 50dp high up to 400dp wide, 90dp above.
    public static f a(Context context, int widthDp) {
        // Context is ignored; width alone picks the height.
        return new f(widthDp <= 400 ? 50 : 90);
    }

    // Height in pixels.
    public int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
