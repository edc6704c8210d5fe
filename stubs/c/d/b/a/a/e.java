// Stand-in for Google Mobile Ads' AdRequest (obfuscated name): no ad server is reached.
package c.d.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class e {

    public final Params a;

    private e(Params params) {
        this.a = params;
    }

    // The request data: only the test devices are kept.
    public static class Params {
        public final List<String> testDevices = new ArrayList<>();

        public void a(String testDevice) {
            testDevices.add(testDevice);
        }
    }

    // AdRequest.Builder
    public static class a_2 {
        public final Params a = new Params();

        public e a() {
            return new e(a);
        }
    }
}
