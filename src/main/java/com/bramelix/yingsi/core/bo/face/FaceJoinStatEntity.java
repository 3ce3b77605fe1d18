/*
 * Holds a use count and a cap and derives from them whether one more change is allowed; it is
 * serializable so it can travel inside FaceStatEntity.
 */
package com.bramelix.yingsi.core.bo.face;

import java.io.Serializable;

public class FaceJoinStatEntity implements Serializable {

    private int useNum;
    private int maxNum;

    public int getMaxNum() {
        return maxNum;
    }

    public int getUseNum() {
        return useNum;
    }

    public boolean isCanChangeFace() {
        // Needs a positive cap and room left: 2 of 3 gives true, 3 of 3 gives false, and a cap of
        // 0 gives false whatever the use count.
        return maxNum > 0 && useNum < maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    @Override
    public String toString() {
        return "FaceJoinStatEntity{" +
                "useNum=" + useNum +
                ", maxNum=" + maxNum +
                '}';
    }

    public FaceJoinStatEntity() {
    }

    public FaceJoinStatEntity(int useNum, int maxNum) {
        this.useNum = useNum;
        this.maxNum = maxNum;
    }
}
