package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Callbacks for group binding, player attach and detach, int-coded events with Bundle extras, and
 * final release.
 */
public interface PlayerEventCallback {

    /**
     * 组绑定完事件
     *
     * @param group
     */
    public void onGroupBound(@NonNull ItemStore group);

    /**
     * 可以了
     */
    public void onPlayerAttached(AttachablePlayer player);


    /**
     * 不可以了
     */
    public void onPlayerDetached(DetachablePlayer player);

    /**
     * @param bundle
     */
    void onCustomEvent(String event, Object bundle);

    /**
     * 产生器事件
     *
     * @param event
     * @param bundle
     */
    public void onProducerEvent(int event, Bundle bundle);


    /**
     * 接收器事件
     *
     * @param event
     * @param bundle
     */
    public void onReceiverEvent(int event, Bundle bundle);


    /**
     * 错误事件
     *
     * @param event
     * @param bundle
     */
    public void onErrorEvent(int event, Bundle bundle);


    /**
     * 播放器事件
     *
     * @param event
     * @param bundle
     */
    public void onPlayerEvent(int event, Bundle bundle);


    /**
     * 所有都要释放了
     */
    public void onRelease();
}
