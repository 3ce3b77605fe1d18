/*
 * Binds the generic script-to-Android message to a RechargeEntity params type.
 */
package com.bramelix.yingsi.core.bo.pay;

import com.bramelix.yingsi.core.bo.wallet.RechargeEntity;

public class JsToAndroidJsonRechargeEntity extends JsToAndroidJsonEntity<RechargeEntity> {
}
