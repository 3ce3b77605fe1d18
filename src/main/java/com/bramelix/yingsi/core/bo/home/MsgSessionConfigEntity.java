/*
 * Holds private-message settings: greeting phrases, common phrases, whether text and images may be
 * sent, and the notice for when text cannot be sent. Each permission is kept as an int and is also
 * exposed as a boolean that is true only when the int equals 1.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

/**
 * 自动回复内容
 */
public class MsgSessionConfigEntity {
    /**
     * 打招呼内容
     */
    private List<MsgSessionCommonUseTextEntity> greetTextList;
    /**
     * 是否可见 0.不可见,1.可见
     * <p>
     * 私信发文字
     */
    private int isSendText;
    /**
     * 是否可见 0.不可见,1.可见
     * <p>
     * 私信可发图片
     */
    private int isSendImg;
    /**
     * 不支持发文字提示
     */
    private String notSendText;
    /**
     * 常用语
     */
    private List<MsgSessionCommonUseTextEntity> commonTextList;

    public MsgSessionConfigEntity() {
    }

    /**
     * Stays null until set, so callers cannot assume they will get an empty list.
     */
    public List<MsgSessionCommonUseTextEntity> getCommonTextList() {
        return commonTextList;
    }

    public List<MsgSessionCommonUseTextEntity> getGreetTextList() {
        return greetTextList;
    }

    public int getIsSendImg() {
        return isSendImg;
    }

    public int getIsSendText() {
        return isSendText;
    }

    public String getNotSendText() {
        return notSendText;
    }

    /**
     * Only 1 allows images; 0, an unset field or any other value counts as not allowed.
     */
    public boolean isSendImg() {
        return isSendImg == 1;
    }

    /**
     * As with images, any value other than 1, including the default 0, means text may not be sent;
     * notSendText holds the notice for that case.
     */
    public boolean isSendText() {
        return isSendText == 1;
    }

    public void setCommonTextList(List<MsgSessionCommonUseTextEntity> commonTextList) {
        this.commonTextList = commonTextList;
    }

    public void setGreetTextList(List<MsgSessionCommonUseTextEntity> greetTextList) {
        this.greetTextList = greetTextList;
    }

    public void setIsSendImg(int isSendImg) {
        this.isSendImg = isSendImg;
    }

    public void setIsSendText(int isSendText) {
        this.isSendText = isSendText;
    }

    public void setNotSendText(String notSendText) {
        this.notSendText = notSendText;
    }
}
