/*
 * Holds usage counts and an int flag for whether more uses can be obtained. Every field starts at
 * -1, so an object that was never filled differs from one holding real zeros.
 */
package com.bramelix.yingsi.core.bo.home;

public class FaceMergeTPLStatEntity {
    /**
     * 已使用次数
     */
    private int useNum = -1;
    /**
     * 最大次数
     */
    private int maxNum = -1;

    /**
     * 是否能获取更多 0 -否 1-是
     */
    private int isGetMore = -1;

    public FaceMergeTPLStatEntity() {
    }

    public int getIsGetMore() {
        return isGetMore;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getUseNum() {
        return useNum;
    }

    /**
     * True while the maximum exceeds the count used; for example 3 used of 5 gives true and 5 of 5
     * gives false. With both fields at the default -1 it is false.
     */
    public boolean isCanJoinProgram() {
        return (maxNum > useNum);
    }

    /**
     * 次数是否已使用完
     *
     * @return true-用完
     */
    public boolean isJoinNumberDone() {
        // Decided by isGetMore alone, whatever the counts are: only 0 gives true, so the default
        // -1 and the value 1 both give false.
        return isGetMore == 0;
    }

    public void setIsGetMore(int isGetMore) {
        this.isGetMore = isGetMore;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    @Override
    public String toString() {
        return "FaceMergeTPLStatEntity{" +
                "useNum=" + useNum +
                ", maxNum=" + maxNum +
                '}';
    }
}
