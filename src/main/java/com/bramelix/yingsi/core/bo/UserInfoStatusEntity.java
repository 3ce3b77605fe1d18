/*
 * Extends the basic user profile with the user's current status. equals and hashCode stay the
 * parent's, so status plays no part in comparing or hashing.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserInfoStatusEntity extends UserInfoSimpleEntity implements Serializable {

    private UserStatusEntity status;

    public UserStatusEntity getStatus() {
        return status;
    }

    public void setStatus(UserStatusEntity status) {
        this.status = status;
    }
}
