/*
 * Models one group with its member counts and identity fields, plus an optional relation that
 * carries the current user's role. Several getters build display text: a title from the name and
 * member count, a count with a 人 suffix, and a sign-up line chosen by which gender count is zero,
 * with the text taken from string resources through ResourceUtils. Role queries go through the
 * relation, which stays null until setRelation is called, so isJoined and setRole depend on it
 * being present. isCreator compares the stored uid with the signed-in uid kept by UserInfoSp.
 */
package com.bramelix.yingsi.core.bo.group;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import unnamed.ResourceUtils;

public class GroupInfoEntity {

    private String areaName;

    /**
     * Stored under this name but read and written only through getAreaCode and setAreaCode.
     */
    private long caCodePos;

    private String avatar;

    private String desc;

    private long firstTime;

    private int grpId;

    private int manNum;

    private int maxNum;

    private int money;

    private int msId;

    private String name;

    private int num;

    private String skey;

    private GroupInfoRelationEntity relation;

    private int uId;

    private int womanNum;

    public long getAreaCode() {
        return caCodePos;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Uses name and num as they are: "Hikers" with 12 gives "Hikers(12)", and a null name prints
     * as "null".
     */
    public String getChatGroupTitle() {
        return name + "(" + num + ")";
    }

    public String getDesc() {
        return desc;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public int getGrpId() {
        return grpId;
    }

    /**
     * Picks one of three resources. If manNum is 0 it shows the women count only; if womanNum is 0
     * it shows the men count only; otherwise it shows both, with womanNum first. When both counts
     * are 0, the first branch wins and shows a women count of 0.
     */
    public String getHumanNumberText() {
        if (manNum == 0) {
            return ResourceUtils.getString(R.string.sign_up_of_women, womanNum);
        }
        if (womanNum == 0) {
            return ResourceUtils.getString(R.string.sign_up_of_man, manNum);
        }
        return ResourceUtils.getString(R.string.sign_up_of_man_woman, womanNum, manNum);
    }

    public int getManNum() {
        return manNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMoney() {
        return money;
    }

    public int getMsId() {
        return msId;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    /**
     * 8 becomes "8人".
     */
    public String getNumText() {
        return num + "人";
    }

    public GroupInfoRelationEntity getRelation() {
        return relation;
    }

    /**
     * Falls back to 0 when there is no relation, and isJoined treats 0 as not joined.
     */
    public int getRole() {
        if (relation != null) {
            return relation.getRole();
        }
        return 0;
    }

    public String getSkey() {
        return skey;
    }

    public int getWomanNum() {
        return womanNum;
    }

    public int getuId() {
        return uId;
    }

    /**
     * Compares against the uid held by the UserInfoSp singleton, so the answer changes when a
     * different user is signed in.
     */
    public boolean isCreator() {
        return uId == UserInfoSp.getInstance().getUid();
    }

    public boolean isJoined() {
        return getRole() != 0;
    }


    public void setAreaCode(long areaCode) {
        this.caCodePos = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setGrpId(int grpId) {
        this.grpId = grpId;
    }

    public void setManNum(int manNum) {
        this.manNum = manNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setMsId(int msId) {
        this.msId = msId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRelation(GroupInfoRelationEntity relation) {
        this.relation = relation;
    }

    /**
     * Does nothing when relation is null; no relation is created here, so getRole keeps returning
     * 0 afterwards.
     */
    public void setRole(int role) {
        if (this.relation != null) {
            this.relation.setRole(role);
        }
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setWomanNum(int womanNum) {
        this.womanNum = womanNum;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
