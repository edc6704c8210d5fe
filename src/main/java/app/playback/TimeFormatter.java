/*
 * Converts a millisecond position into the clock string that ChantPlayer compares against its
 * marker times.
 */
package app.playback;

public class TimeFormatter {

    /**
     * Formats a duration in milliseconds as [H:]MM:SS
     */
    public String formatTime(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Hours appear only when nonzero and are unpadded. For example, 3,725,000 ms gives 1, 2
        // and 5, so "1:02:05", while 14,900 ms gives "00:14".
        String time = ((hours > 0) ? hours + ":" : "");
        time += ((minutes < 10) ? "0" + minutes : minutes) + ":";
        time += ((seconds < 10) ? "0" + seconds : seconds);

        return time;
    }
}
