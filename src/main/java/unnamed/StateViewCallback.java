package unnamed;

/**
 * What a screen with a state view (content, empty, error, loading) hears from it: a retry asked
 * for from the error view, and each change of state.
 */
public interface StateViewCallback {
    void onRetry();

    void onStateChanged(boolean isEmpty, int state, String errorMsg);
}
