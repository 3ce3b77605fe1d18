/*
 * A list response whose items are user info objects, adding no fields to the ListEntity base.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

public class FuXingUserDataEntity extends ListEntity<UserInfoEntity> {
    public FuXingUserDataEntity() {
    }
}
