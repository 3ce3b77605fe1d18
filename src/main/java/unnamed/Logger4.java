/*
 * Defines a minimal two-method logging contract. Its factory returns the logger held by the
 * LogConfig singleton when logging is enabled, and a new console logger otherwise.
 */
package unnamed;

import java.util.logging.Level;

public interface Logger4 {

    void log(Level level, String message);

    void logWithThrowable(Level level, String message, Throwable throwable);

    class LoggerFactory {
        public static Logger4 create() {
            if (LogConfig.isEnabled()) {
                LogConfig logConfig = LogConfig.getInstance();
                return logConfig.logger;
            } else {
                return new ConsoleLogger();
            }
        }
    }

    /**
     * Writes to standard output with the level in brackets, e.g. "[INFO] started". The throwable
     * variant also prints the stack trace there.
     */
    class ConsoleLogger implements Logger4 {
        @Override
        public void log(Level level, String message) {
            System.out.println("[" + level + "] " + message);
        }

        @Override
        public void logWithThrowable(Level level, String message, Throwable throwable) {
            System.out.println("[" + level + "] " + message);
            throwable.printStackTrace(System.out);
        }
    }
}
