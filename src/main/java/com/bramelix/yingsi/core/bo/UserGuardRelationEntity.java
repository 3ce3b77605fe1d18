/*
 * Pairs two user ids in a guard relation: the guarded user and the guarding one. Both stay 0 until
 * set, which matches the 0 that UserInfoEntity returns when no relation is attached.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserGuardRelationEntity implements Serializable {
    private int uIdBeGuard;//被守护的用户id
    private int uIdGuard;//阿姨id,女方

    public int getuIdBeGuard() {
        return uIdBeGuard;
    }

    public int getuIdGuard() {
        return uIdGuard;
    }

    public void setuIdBeGuard(int uIdBeGuard) {
        this.uIdBeGuard = uIdBeGuard;
    }

    public void setuIdGuard(int uIdGuard) {
        this.uIdGuard = uIdGuard;
    }
}
