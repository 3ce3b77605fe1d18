/*
 * Carries two user records, angelInfo and angelGuardInfo, each paired with an int type, as a
 * Serializable value with plain accessors and no logic.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserAngleDataEntity implements Serializable {

    private UserInfoEntity angelInfo;
    /**
     * The type ints default to 0 and are not validated here; serialization also requires the
     * UserInfoEntity values to be Serializable.
     */
    private int angelType;

    private UserInfoEntity angelGuardInfo;
    private int angelGuardType;

    public UserInfoEntity getAngelGuardInfo() {
        return angelGuardInfo;
    }

    public int getAngelGuardType() {
        return angelGuardType;
    }

    public UserInfoEntity getAngelInfo() {
        return angelInfo;
    }

    public int getAngelType() {
        return angelType;
    }

    public void setAngelGuardInfo(UserInfoEntity angelGuardInfo) {
        this.angelGuardInfo = angelGuardInfo;
    }

    public void setAngelGuardType(int angelGuardType) {
        this.angelGuardType = angelGuardType;
    }

    public void setAngelInfo(UserInfoEntity angelInfo) {
        this.angelInfo = angelInfo;
    }

    public void setAngelType(int angelType) {
        this.angelType = angelType;
    }

}
