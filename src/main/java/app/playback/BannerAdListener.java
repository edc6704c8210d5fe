/*
 * Subclass of c.d.b.a.a.c_2 whose constructor ignores the activity and whose two overrides are
 * empty.
 */
package app.playback;

import com.pellania.hanumanchalisa.MainActivity;

public class BannerAdListener extends c.d.b.a.a.c_2 {

    public BannerAdListener(MainActivity activity) {

    }

    @Override
    public void M() {

    }

    @Override
    public void b(int errorCode) {
    }
}
