/*
 * Carries a relation id and a like flag; isLike turns the int flag into a boolean.
 */
package com.bramelix.yingsi.core.bo.home;

public class CircleInfoRelationEntity {
    private long ctrId;
    /**
     * 是否点赞 0-否 1-是
     */
    private int isLike;

    public CircleInfoRelationEntity() {
    }

    public long getCtrId() {
        return ctrId;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * True only for exactly 1; 0, any other value or an unset field reads as not liked.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    public void setCtrId(long ctrId) {
        this.ctrId = ctrId;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
