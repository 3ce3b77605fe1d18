package unnamed;

import java.util.ArrayDeque;

/**
 * Plays global notices one after another: a notice view calls next() when it has finished, and the
 * next waiting notice, if any, is played.
 */
public final class GlobalNoticeManager {

    private static final GlobalNoticeManager INSTANCE = new GlobalNoticeManager();

    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public static GlobalNoticeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void next() {
        Runnable play = pending.poll();
        if (play != null) {
            play.run();
        }
    }
}
