/*
 * Carries the image and name of a single sign-in reward, read through SignInResultDataEntity's
 * show getters.
 */
package com.bramelix.yingsi.core.bo.mine;

public class SignInResultRewardEntity {
    /**
     * 奖励图片
     */
    private String showImg;

    /**
     * 奖励名称
     */
    private String showName;

    public String getShowImg() {
        return showImg;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
