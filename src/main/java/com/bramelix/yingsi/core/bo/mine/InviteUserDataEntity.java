/*
 * Adds no members; it only fixes the ListEntity element type to InviteUserEntity.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.ixriza.app.lib.http.bo.ListEntity;

public class InviteUserDataEntity extends ListEntity<InviteUserEntity> {
}
