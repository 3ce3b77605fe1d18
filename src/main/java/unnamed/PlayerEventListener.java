package unnamed;

import android.os.Bundle;

/**
 * Receives player events as an int type plus a Bundle of extras.
 */
public interface PlayerEventListener {
    /**
     * 收到消息时的回调接口
     *
     * @param event  消息类型
     * @param bundle 消息附带参数
     */
    void onPlayerEvent(int event, Bundle bundle);

    /** Error events, each with an event code and a Bundle of extras; none are handled by default. */
    default void onErrorEvent(int eventCode, Bundle bundle) {
    }

    /** Events of the player's receivers; none are handled by default. */
    default void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
