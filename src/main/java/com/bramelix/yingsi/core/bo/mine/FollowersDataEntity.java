/*
 * ListEntity of FollowersEntity rows; adds no fields or methods of its own.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.ixriza.app.lib.http.bo.ListEntity;

public class FollowersDataEntity extends ListEntity<FollowersEntity> {

}
