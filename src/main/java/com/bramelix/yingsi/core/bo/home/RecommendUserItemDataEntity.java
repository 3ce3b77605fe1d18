/*
 * Multi-item list entry, built on BaseMultiItemEntity, that carries one recommended-user group,
 * read and written through getUserGroup and setUserGroup.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

import java.util.List;

public class RecommendUserItemDataEntity extends BaseMultiItemEntity {

    private RecommendUserGroupEntity userGroup;

    private List<RecommendUserItemEntity> list;

    public RecommendUserGroupEntity getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(RecommendUserGroupEntity userGroup) {
        this.userGroup = userGroup;
    }
}
