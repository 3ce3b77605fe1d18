/*
 * Models one system notice in a notice list: its type code, text, highlighted fragments, link, a
 * right-side preview and the user who caused it. Most display getters reach into the optional
 * rightData and uIdInfoOperator objects and return a fixed default when either is absent, so views
 * can read them without null checks.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.letter.LetterHigh;

import java.util.List;

import unnamed.CollectionUtils;

/**
 * @role 系统通知
 */
public class UserNoticeEntity {
    /**
     * 通知id
     */
    private int ntcrId;

    /**
     * 首发时间
     */
    private long firstTime;

    /**
     * 1 普通文本消息
     * 2 内容更新推荐
     * 3 新消息提醒
     * 4 无更新内容
     * 5 帖子已过期
     */
    private int type;

    /**
     * 显示的内容
     */
    private String text;

    /**
     * 高亮文字
     */
    private List<LetterHigh> high;

    /**
     * 跳转链接
     */
    private String url;

    private UserNoticeRightDataEntity rightData;

    private UserInfoEntity uIdInfoOperator;

    public long getFirstTime() {
        return firstTime;
    }

    /**
     * 获取性别
     */
    public int getGender() {
        // With no operator attached, the gender falls back to 1.
        return uIdInfoOperator != null ? uIdInfoOperator.getGender() : 1;
    }

    public List<LetterHigh> getHigh() {
        return high;
    }

    /**
     * 获取用户昵称
     */
    public String getNickNameText() {
        // Returns an empty string when there is no operator, but passes through whatever the
        // operator returns, which may be null.
        return uIdInfoOperator != null ? uIdInfoOperator.getNickName() : "";
    }

    public int getNtcrId() {
        return ntcrId;
    }

    public UserNoticeRightDataEntity getRightData() {
        return rightData;
    }

    /**
     * 显示帖子的信息
     */
    public String getShowImage() {
        // The three preview getters fall back to "", "" and 0 when rightData is absent.
        return rightData != null ? rightData.getImage() : "";
    }

    public String getShowText() {
        return rightData != null ? rightData.getText() : "";
    }

    public int getShowType() {
        return rightData != null ? rightData.getShowType() : 0;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 获取操作的用户信息
     */
    public UserInfoEntity getuIdInfoOperator() {
        return uIdInfoOperator;
    }

    /**
     * 圈子已经删除的情况下
     */
    public boolean isCircleDeleted() {
        // When rightData is missing, getShowType returns 0, so this yields false and the notice is
        // not treated as a deleted circle.
        return getShowType() == 3;
    }

    public boolean isShowHigh() {
        // Returns true only when CollectionUtils.isEmpty reports that the highlight list is not
        // empty.
        return !CollectionUtils.isEmpty(high);
    }

    /**
     * 判断是否是系统
     *
     * @return true 是 false 否
     */
    public boolean isSys() {
        // A notice with no operator is never reported as a system notice.
        return uIdInfoOperator != null ? uIdInfoOperator.isSys() : false;
    }

    /**
     * 判断是不是VIP
     */
    public boolean isVIP() {
        // Requires both an operator and an isVip code of exactly 1; any other value gives false.
        return uIdInfoOperator != null && uIdInfoOperator.getIsVip() == 1;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setHigh(List<LetterHigh> high) {
        this.high = high;
    }

    public void setNtcrId(int ntcrId) {
        this.ntcrId = ntcrId;
    }

    public void setRightData(UserNoticeRightDataEntity rightData) {
        this.rightData = rightData;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setuIdInfoOperator(UserInfoEntity uIdInfoOperator) {
        this.uIdInfoOperator = uIdInfoOperator;
    }
}
