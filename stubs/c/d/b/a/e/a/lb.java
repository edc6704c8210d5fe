// Stand-in for an internal Google Mobile Ads class (obfuscated name): no ad server is reached.
package c.d.b.a.e.a;

public class lb {
}
