/*
 * Carries no data; only its type signals the receivers when it is posted.
 */
package com.bramelix.yingsi.core.events;

public class EmptyEvent {
}
