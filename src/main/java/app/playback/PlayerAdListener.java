/*
 * Facebook ad listener for the Player screen that acts only on errors, by calling
 * Player.reloadBanner with its player. The load, click and impression callbacks do nothing.
 */
package app.playback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.pellania.hanumanchalisa.Player;

public class PlayerAdListener implements AdListener {
    public final Player player;

    public PlayerAdListener(Player player) {
        this.player = player;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Player.reloadBanner(player);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
