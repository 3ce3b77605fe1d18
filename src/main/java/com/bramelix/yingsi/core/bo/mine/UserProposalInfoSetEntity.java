/*
 * Stores a circle-creation prompt flag as an int code; the boolean form is true only for 1.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * @role 用户意见信息
 */
public class UserProposalInfoSetEntity {
    /**
     * 是否提示创建圈子流程
     */
    private int isTipCircle;

    public int getIsTipCircle() {
        return isTipCircle;
    }

    public void setIsTipCircle(int isTipCircle) {
        this.isTipCircle = isTipCircle;
    }

    public boolean isTipCircle() {
        return isTipCircle == 1;
    }
}
