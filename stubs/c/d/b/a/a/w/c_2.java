// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (obfuscated name): no ad server is reached.
package c.d.b.a.a.w;

public interface c_2 {
    void a(b_2 status);
}
