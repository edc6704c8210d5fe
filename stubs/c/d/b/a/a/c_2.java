// Stand-in for Google Mobile Ads' AdListener (obfuscated name): no ad server is reached.
package c.d.b.a.a;

public abstract class c_2 {

    public void J() {
    }

    // Called when an ad has loaded.
    public void M() {
    }

    // Called when a load fails.
    public void b(int errorCode) {
    }
}
