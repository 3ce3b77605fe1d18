package unnamed;

import java.util.Locale;

/**
 * Text of a face score.
 */
public class FaceScoreUtils {

    /** One decimal: 8.46 gives "8.5". */
    public static String formatScore(float score) {
        return String.format(Locale.US, "%.1f", score);
    }
}
