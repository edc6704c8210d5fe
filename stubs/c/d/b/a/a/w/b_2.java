// Stand-in for Google Mobile Ads' InitializationStatus (obfuscated name): no ad server is reached.
package c.d.b.a.a.w;

public class b_2 {
}
