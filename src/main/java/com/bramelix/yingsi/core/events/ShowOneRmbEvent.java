/*
 * Has no fields; receivers react to the event type alone.
 */
package com.bramelix.yingsi.core.events;

public class ShowOneRmbEvent {
}
