// Stand-in for the SDK's Preconditions helper (obfuscated name).
package b.a.k;

public class w {

    // checkNotNull
    public static <T> T b(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }
}
