/*
 * Caches one LazyLogger per name, all sharing one event queue, and hands them out through
 * getLogger under the instance lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class LoggerRegistry implements LoggerSource {
    public boolean enabled = false;
    public final Map<String, LazyLogger> loggers = new HashMap<>();
    public final LinkedBlockingQueue<PendingLogEvent> eventQueue =
            new LinkedBlockingQueue<>();
    @Override
    public synchronized NamedLogger getLogger(final String name) {
        LazyLogger logger = this.loggers.get(name);
        if (logger == null) {
            // enabled is read at creation time, so enable() only affects loggers created after it
            // runs.
            logger = new LazyLogger(name, this.eventQueue, this.enabled);
            this.loggers.put(name, logger);
        }
        return logger;
    }

    public synchronized void clearAll() {
        this.loggers.clear();
        this.eventQueue.clear();
    }

    public LinkedBlockingQueue<PendingLogEvent> getEventQueue() {
        return this.eventQueue;
    }

    public synchronized List<LazyLogger> getLoggers() {
        // Returns a copy, so callers can iterate over it while getLogger keeps adding entries.
        return new ArrayList<>(this.loggers.values());
    }

    public void enable() {
        enabled = true;
    }
}
