/*
 * Holds a user's follow flag for a tag, used inside TagInfoEntity.
 */
package com.bramelix.yingsi.core.bo.home;

public class TagRelationEntity {
    private int isFollow;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

}
