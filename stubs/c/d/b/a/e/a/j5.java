// Stand-in for Google Mobile Ads' wrapper of an OnUnifiedNativeAdLoadedListener (obfuscated name): no ad server is reached.
package c.d.b.a.e.a;

import c.d.b.a.a.t.j;

public class j5 {

    public final j.a_2 listener;

    public j5(j.a_2 listener) {
        this.listener = listener;
    }
}
