// Stand-in for Google Mobile Ads' wrapper of an AdListener (obfuscated name): no ad server is reached.
package c.d.b.a.e.a;

import c.d.b.a.a.c_2;

public class xj2 {

    public final c_2 listener;

    public xj2(c_2 listener) {
        this.listener = listener;
    }
}
