package unnamed;

import android.os.Bundle;

/**
 * Receives the events that the player's receivers (covers, controllers) send.
 */
public interface ReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
