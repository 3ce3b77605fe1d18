/*
 * A ListEntity whose items are GiftItemEntity objects; it adds no members of its own.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

public class GiftItemList extends ListEntity<GiftItemEntity> {
}
