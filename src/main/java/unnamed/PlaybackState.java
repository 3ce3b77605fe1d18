/*
 * Exposes a player's state code and current position as int values.
 */
package unnamed;

/**
 * 播放控制器基础接口，用于获取当前状态和播放进度。
 */
public interface PlaybackState {
    int getState();

    int getCurrentPosition();
}
