/*
 * Implements c.d.b.a.a.w.c_2 with an empty a method; the constructor ignores its activity.
 */
package app.playback;

import com.pellania.hanumanchalisa.MainActivity;

public class MainAdCallback implements c.d.b.a.a.w.c_2 {

    public MainAdCallback(MainActivity activity) {

    }

    public void a(c.d.b.a.a.w.b_2 status) {
    }
}
