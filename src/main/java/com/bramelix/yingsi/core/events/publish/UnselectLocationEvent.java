/*
 * Field-less event; subscribers react to its type alone.
 */
package com.bramelix.yingsi.core.events.publish;

public class UnselectLocationEvent {
}
