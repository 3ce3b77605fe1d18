/*
 * Wraps the like state returned by a like action, as an int flag with a boolean view that is true
 * only when the flag equals 1.
 */
package com.bramelix.yingsi.core.bo.home;

public class CircleLikeResultDataEntity {
    private int isLike;

    public CircleLikeResultDataEntity() {
    }

    public int getIsLike() {
        return isLike;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
