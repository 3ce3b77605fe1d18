package unnamed;

/**
 * Called once a request has finished, whatever its outcome.
 */
public interface OnCompleteCallback {
    void onComplete();
}
