/*
 * Adds no members; it only fixes the ListEntity element type to MyLikeMediaEntity.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.ixriza.app.lib.http.bo.ListEntity;

public class MyLikeMediaDataEntity extends ListEntity<MyLikeMediaEntity> {
}
