package unnamed;

/**
 * One action kept for the moment the user comes back to the app from another one (an activity's
 * onRestart), e.g. after sharing to another app. A newer action replaces a pending one.
 */
public class RestartAction {

    private static Runnable pending;

    public static void post(Runnable action) {
        pending = action;
    }

    public static boolean isPending() {
        return pending != null;
    }

    /** Runs the pending action once. */
    public static void run() {
        Runnable action = pending;
        pending = null;
        if (action != null) {
            action.run();
        }
    }
}
