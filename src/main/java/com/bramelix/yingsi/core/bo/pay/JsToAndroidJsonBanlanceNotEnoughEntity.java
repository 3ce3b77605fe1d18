/*
 * Binds the generic script-to-Android message to a BanlanceNotEnoughTipEntity params type.
 */
package com.bramelix.yingsi.core.bo.pay;

public class JsToAndroidJsonBanlanceNotEnoughEntity extends JsToAndroidJsonEntity<BanlanceNotEnoughTipEntity> {
}
