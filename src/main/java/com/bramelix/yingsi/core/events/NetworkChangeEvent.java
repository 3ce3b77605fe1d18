package com.bramelix.yingsi.core.events;

/**
 * 网络连接状态变化，由 NetStateReceiver 发出
 */
public class NetworkChangeEvent {
    private final boolean networkAvailable;

    public NetworkChangeEvent(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }
}
