/*
 * Plays one raw audio resource in a gapless loop and counts repetitions, stopping once the count
 * passes a limit. Two MediaPlayers alternate: the current one is chained to a freshly created next
 * one through setNextMediaPlayer. On completion, the finished player is released, the next becomes
 * current, and prepareNext creates another. A Handler task polls the position every 100 ms,
 * formats it as MM:SS and passes it to onPositionChanged, which counts the mode's marker times;
 * the same task enforces the limit and updates Player's static play button and counter views.
 */
package app.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.pellania.hanumanchalisa.Player;
import com.pellania.hanumanchalisa.R;

public class ChantPlayer {
    public Context context = null;

    public int mode;
    public int resourceId = 0;
    public int count = 0;
    /**
     * Repetition cap held as text; "∞" disables it, and any other value is parsed as an int on
     * every poll.
     */
    public String limit = "108";
    /**
     * Last marker counted. The 100 ms poll sees the same MM:SS string about ten times per second,
     * so this keeps each marker from being counted more than once.
     */
    public String lastMarker = "";
    public MediaPlayer player = null;
    public MediaPlayer nextPlayer = null;

    public Handler handler = new Handler();
    public TimeFormatter formatter = new TimeFormatter();

    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The player chained by setNextMediaPlayer has already taken over playback, so it
            // becomes current and gets its own successor.
            mp.release();
            player = nextPlayer;
            prepareNext();
        }
    };

    // Polls the playback position every 100 ms
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            try {
                long position = player.getCurrentPosition();
                String currentTime = formatter.formatTime(position);

                onPositionChanged(currentTime);

                // Reposted before the limit check, so polling continues until the limit branch or
                // an exception removes it.
                handler.postDelayed(this, 100);

                // Stops once count exceeds the limit: with "108", the 109th counted marker
                // triggers it. The counter view then goes back to showing the limit.
                if (!limit.equals("∞") && count > Integer.parseInt(limit)) {
                    player.stop();
                    player.release();
                    nextPlayer.release();

                    player = null;
                    Player.playButton.setImageResource(R.drawable.ic_play);
                    handler.removeCallbacks(progressTask);

                    lastMarker = "";
                    count = 0;
                    Player.countView.setText(limit);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // cleaning up if something gone wrong
                handler.removeCallbacks(progressTask);
            }
        }
    };

    /*
     * Counts one repetition each time playback reaches one of the mode's marker timestamps
     */
    public void onPositionChanged(String time) {
        // Modes 6 and 7 each count four marker times per pass of the recording; lastMarker blocks
        // a recount while the same second repeats.
        if(mode == 6) {
            if (time.equals("00:00")) {
                if (lastMarker.equals("00:00")) return;
            } else if (time.equals("00:14")) {
                if (lastMarker.equals("00:14")) return;
            } else if (time.equals("00:29")) {
                if (lastMarker.equals("00:29")) return;
            } else if (time.equals("00:43")) {
                if (lastMarker.equals("00:43")) return;
            } else {
                return;
            }

            count += 1;
            Player.countView.setText(String.valueOf(count));
            lastMarker = time;
        } else if(mode == 7) {
            if (time.equals("00:00")) {
                if (lastMarker.equals("00:00")) return;
            } else if (time.equals("00:13")) {
                if (lastMarker.equals("00:13")) return;
            } else if (time.equals("00:26")) {
                if (lastMarker.equals("00:26")) return;
            } else if (time.equals("00:40")) {
                if (lastMarker.equals("00:40")) return;
            } else {
                return;
            }

            count += 1;
            Player.countView.setText(String.valueOf(count));
            lastMarker = time;
        } else {
            // Any other mode counts once per pass at "00:00". Reaching "00:11" only records the
            // marker, so the next "00:00" counts again.
            if (time.equals("00:00")) {
                if (lastMarker.equals("00:00")) return;
            } else if (time.equals("00:11")) {
                lastMarker = time;
                return;
            } else {
                return;
            }

            count += 1;
            Player.countView.setText(String.valueOf(count));
            // Pinned to "00:00" so the remaining polls within that second do not count again.
            lastMarker = "00:00";
        }
    }

    public ChantPlayer(Context context, int resourceId, String limit, int mode) {
        this.context = context;
        this.resourceId = resourceId;
        this.limit = limit;
        this.mode = mode;

        handler.postDelayed(progressTask, 100);

        player = MediaPlayer.create(this.context, this.resourceId);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
            }
        });

        prepareNext();
    }

    /**
     * Creates the successor from the same resource, chains it, and attaches the completion
     * listener to the current player. It must run after player is assigned, both in the
     * constructor and after each swap.
     */
    public final void prepareNext() {
        nextPlayer = MediaPlayer.create(context, resourceId);
        player.setNextMediaPlayer(nextPlayer);
        player.setOnCompletionListener(completionListener);
    }


}
