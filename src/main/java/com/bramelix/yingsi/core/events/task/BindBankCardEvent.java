/*
 * Marker event with no payload, used to signal that a bank card was bound.
 */
package com.bramelix.yingsi.core.events.task;

public class BindBankCardEvent {

    public BindBankCardEvent() {
    }
}
