/*
 * Binds the generic ListEntity to VIPTextTipsEntity elements.
 */
package com.bramelix.yingsi.core.bo.pay;

import com.ixriza.app.lib.http.bo.ListEntity;

public class VIPTextTipsDataEntity extends ListEntity<VIPTextTipsEntity> {
}
