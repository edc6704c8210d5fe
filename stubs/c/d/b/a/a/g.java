// Stand-in for Google Mobile Ads' AdView (obfuscated name): no ad server is reached.
package c.d.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class g extends FrameLayout {

    public g(Context context) {
        super(context);
    }

    // The stand-in serves no banner, so unit id, size and load change nothing.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f adSize) {
    }

    // loadAd
    public void a(e request) {
    }
}
