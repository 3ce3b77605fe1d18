/*
 * Marker event with no payload, posted once a membership has been opened.
 */
package com.bramelix.yingsi.core.events.wallet;

/**
 * 成功开启会员通知
 */
public class OpenVIPSuccessedEvent {

    public OpenVIPSuccessedEvent() {
    }
}
