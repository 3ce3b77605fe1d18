package unnamed;

import java.util.Locale;

/**
 * Countdown text.
 */
public class TimeUtils {

    /** Milliseconds as "HH:mm:ss"; hours do not roll into days. */
    public static String getHMSString(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
