/*
 * Listener for player state changes, carrying play-when-ready, the playback state and a message,
 * and for completion.
 */
package unnamed;

public interface PlayerCallback {
    void onStateChanged(boolean playWhenReady, int playbackState, String message);

    void onComplete();
}
