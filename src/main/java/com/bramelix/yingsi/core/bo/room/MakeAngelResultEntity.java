/*
 * Serializable result holding an int angelType and two full UserInfoEntity objects, uIdAngle and
 * uIdAngleGuard. The fields carry a uId prefix yet hold user objects rather than ids. Their
 * accessors keep the lowercase u, as in getuIdAngle.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;

/**
 * "安排天使类型"返回bean
 */
public class MakeAngelResultEntity implements Serializable {
    private int            angelType;
    private UserInfoEntity uIdAngle;
    private UserInfoEntity uIdAngleGuard;

    public int getAngelType() {
        return angelType;
    }

    public UserInfoEntity getuIdAngle() {
        return uIdAngle;
    }

    public UserInfoEntity getuIdAngleGuard() {
        return uIdAngleGuard;
    }

    public void setAngelType(int angelType) {
        this.angelType = angelType;
    }

    public void setuIdAngle(UserInfoEntity uIdAngle) {
        this.uIdAngle = uIdAngle;
    }

    public void setuIdAngleGuard(UserInfoEntity uIdAngleGuard) {
        this.uIdAngleGuard = uIdAngleGuard;
    }
}
