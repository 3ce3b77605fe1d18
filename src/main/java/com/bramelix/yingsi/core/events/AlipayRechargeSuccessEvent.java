/*
 * Has no fields, so subscribers can act only on the event's type.
 */
package com.bramelix.yingsi.core.events;

public class AlipayRechargeSuccessEvent {
}
