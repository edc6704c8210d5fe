/*
 * Subclass of c.d.b.a.a.c_2 with an empty J override; the constructor ignores its player.
 */
package app.playback;

import com.pellania.hanumanchalisa.Player;

public class PlayerAdAdapter extends c.d.b.a.a.c_2 {
    public PlayerAdAdapter(Player player) {

    }

    @Override
    public void J() {

    }
}
