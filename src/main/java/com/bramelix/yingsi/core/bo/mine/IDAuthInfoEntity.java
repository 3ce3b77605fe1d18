/*
 * Holds identity-authentication data: uthId, a real name and an ID card number.
 */
package com.bramelix.yingsi.core.bo.mine;

public class IDAuthInfoEntity {

    private long uthId;
    private String realName;
    private String idCard;

    public String getIdCard() {
        return idCard;
    }

    public String getRealName() {
        return realName;
    }

    public long getUthId() {
        return uthId;
    }

    /**
     * Only a positive uthId counts, so the default 0 or any negative value reads as not
     * authenticated.
     */
    public boolean isAuth() {
        return uthId > 0;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUthId(long uthId) {
        this.uthId = uthId;
    }
}
