/*
 * Marker event with no payload, used to signal that a couple relation was removed.
 */
package com.bramelix.yingsi.core.events.user;

public class RemoveCoupleEvent {
    public RemoveCoupleEvent() {
    }
}
