package unnamed;

import android.os.Bundle;

/**
 * Each callback receives an event code and a Bundle of extras for that event.
 */
public interface PlayerEventListener {

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);
}
