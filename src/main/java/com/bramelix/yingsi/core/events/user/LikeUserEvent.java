/*
 * Names a liked user by id and applies the like to a matching user entity. It adds one to the like
 * count on that entity's relation object and creates the relation if it is missing.
 */
package com.bramelix.yingsi.core.events.user;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity;

public class LikeUserEvent {
    private final int uId;

    public LikeUserEvent(int uId) {
        this.uId = uId;
    }

    public int getuId() {
        return uId;
    }

    /**
     * Does nothing for a null entity or an entity whose id differs from uId. For example, an
     * entity with id 12 and a like count of 3 would go to 4 if uId is 12, and would stay unchanged
     * if uId is 13.
     */
    public void changeLikeStatus(UserInfoEntity infoEntity) {
        if (infoEntity==null) { return;  }
        if (uId != infoEntity.getUId()) {  return;  }
        UserInfoRelationEntity relation = infoEntity.getRelation();
        // A missing relation is created and attached first, so the count that gets incremented
        // lives on the entity rather than on a throwaway object.
        if (relation==null) {
            relation=new UserInfoRelationEntity();
            infoEntity.setRelation(relation);

        }
        relation.setLikeNum(relation.getLikeNum()+1);



    }
}
