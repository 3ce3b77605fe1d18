/*
 * One entry of RedPocketDetailList, extending BaseMultiItemEntity and holding a UserInfoEntity, a
 * text, money, voteNum, a type int and two int flags. isBest and isHot each have a boolean view
 * that is true only when the stored value is exactly 1.
 */
package com.bramelix.yingsi.core.bo.redpocket;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class RedPocketDetailEntity extends BaseMultiItemEntity {

    private int isBest;
    private int isHot;
    private int money;
    private String text;
    private int type;
    private UserInfoEntity userInfo;
    private int voteNum;

    public int getIsBest() {
        return isBest;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getMoney() {
        return money;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public int getVoteNum() {
        return voteNum;
    }

    /**
     * Returns true only for isBest == 1. For example, an isBest of 0 or 2 gives false.
     */
    public boolean isBestJoin() {
        return isBest == 1;
    }

    /**
     * Applies the same exactly-1 test to isHot, so the default 0 reads as false.
     */
    public boolean isHotJoin() {
        return isHot == 1;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
