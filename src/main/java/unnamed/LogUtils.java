package unnamed;

/**
 * The same log as Logger3.
 */
public class LogUtils {
    public static void log(String msg, Object... args) {
        Logger3.log(msg, args);
    }

    public static void print(String msg, Object... args) {
        Logger3.log(msg, args);
    }

    public static void debug(String msg, Object... args) {
        Logger3.debug(msg, args);
    }

    public static void d(String msg, Object... args) {
        Logger3.debug(msg, args);
    }

    public static void info(String msg, Object... args) {
        Logger3.info(msg, args);
    }

    public static void error(String msg, Object... args) {
        Logger3.error(msg, args);
    }
}
