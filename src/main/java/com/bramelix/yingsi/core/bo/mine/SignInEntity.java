/*
 * Describes one day in a sign-in list: day number, day text, a signed-in flag and the reward shown
 * for that day.
 */
package com.bramelix.yingsi.core.bo.mine;

public class SignInEntity {
    private int dayNum;
    private String dayText;
    private int isSignIn;
    private SignInRewardShowEntity rewardShow;

    public int getDayNum() {
        return this.dayNum;
    }

    public String getDayText() {
        return this.dayText;
    }

    public int getIsSignIn() {
        return this.isSignIn;
    }

    public SignInRewardShowEntity getRewardShow() {
        return this.rewardShow;
    }

    /**
     * Only isSignIn 1 counts as signed; any other value returns false.
     */
    public boolean isSigned() {
        return this.isSignIn == 1;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    /**
     * Returns this for chaining, unlike the other setters of this class.
     */
    public SignInEntity setRewardShow(SignInRewardShowEntity signInRewardShowEntity) {
        this.rewardShow = signInRewardShowEntity;
        return this;
    }
}
