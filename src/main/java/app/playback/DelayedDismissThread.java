/*
 * Background thread that waits 400 ms and then, on the UI thread, calls c() on
 * player.interstitialAd.a and dismisses the progress dialog. An interrupted or failed sleep is
 * ignored, and the UI step still runs.
 */
package app.playback;

import android.app.ProgressDialog;

import com.pellania.hanumanchalisa.Player;

public class DelayedDismissThread extends Thread {
    public final ProgressDialog dialog;
    public final Player player;

    public DelayedDismissThread(Player player, ProgressDialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(400);
        } catch (Exception e) {
        }

        player.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.interstitialAd.a.c();
                dialog.dismiss();
            }
        });
    }
}
