/*
 * Holds two SignInEntity lists, remark strings, a today flag and the signed-in day count, with
 * helpers that derive a boolean and a count text.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.R;

import java.util.List;

import unnamed.ResourceUtils;

public class SignInDataEntity {
    private List<SignInEntity> daysList;
    private int isTodaySignIn;
    private List<String> remarkList;
    private List<SignInEntity> signInDaysList;
    private int signInNum;

    public List<SignInEntity> getDaysList() {
        return this.daysList;
    }

    public int getIsTodaySignIn() {
        return this.isTodaySignIn;
    }

    public List<String> getRemarkList() {
        return this.remarkList;
    }

    /**
     * getSignIdDays and getSignInNum both return signInNum, so setSignInNum changes both.
     */
    public int getSignIdDays() {
        return this.signInNum;
    }

    public String getSignIdDaysText() {
        // Looks up R.string.wt_sign_in_des through ResourceUtils with signInNum as the argument,
        // so the wording lives in the string resource.
        return ResourceUtils.getString(R.string.wt_sign_in_des, getSignIdDays());
    }

    public List<SignInEntity> getSignInDaysList() {
        return this.signInDaysList;
    }

    public int getSignInNum() {
        return this.signInNum;
    }

    public boolean isTodaySignIn() {
        // Only 1 means signed in today; 0 or any other value gives false.
        return this.isTodaySignIn == 1;
    }

    public void setDaysList(List<SignInEntity> list) {
        this.daysList = list;
    }

    public void setIsTodaySignIn(int isTodaySignIn) {
        this.isTodaySignIn = isTodaySignIn;
    }

    public void setRemarkList(List<String> list) {
        this.remarkList = list;
    }

    public void setSignInDaysList(List<SignInEntity> list) {
        this.signInDaysList = list;
    }

    /**
     * Returns this so calls can chain, unlike the other setters, which return void.
     */
    public SignInDataEntity setSignInNum(int signInNum) {
        this.signInNum = signInNum;
        return this;
    }
}
