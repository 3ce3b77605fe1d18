package unnamed;

import android.util.Log;

/**
 * App log through android.util.Log. A message with arguments is a String.format pattern.
 */
public class Logger3 {
    private static final String TAG = "xgq";

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }

    public static void log(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void logFormat(String msg, Object... args) {
        log(msg, args);
    }

    public static void logDetail(String msg, Object... args) {
        Log.v(TAG, format(msg, args));
    }

    public static void print(String msg, Object... args) {
        log(msg, args);
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        debug(msg, args);
    }

    public static void event(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void info(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void i(String msg, Object... args) {
        info(msg, args);
    }

    public static void warn(String msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    public static void w(String msg, Object... args) {
        warn(msg, args);
    }

    public static void error(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        error(msg, args);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void error(Throwable t, String msg, Object... args) {
        Log.e(TAG, format(msg, args), t);
    }

    public static void exception(Throwable t) {
        error(t);
    }

    public static void exceptionFormat(Throwable t, String msg, Object... args) {
        error(t, msg, args);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void printError(Throwable t) {
        error(t);
    }

    public static void printError(Throwable t, String msg) {
        error(t, msg);
    }

    /**
     * A logger writing under the given tag.
     */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void print(String msg, Object... args) {
            Log.d(tag, format(msg, args));
        }
    }
}
