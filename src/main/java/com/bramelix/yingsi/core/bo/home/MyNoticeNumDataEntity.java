/*
 * Carries four int counts: three are public fields read directly, and letterUnreadCount sits
 * behind a getter and setter.
 */
package com.bramelix.yingsi.core.bo.home;

public class MyNoticeNumDataEntity {
    public int reviewNum;
    public int statusNum;
    public int noticeNum;
    private int letterUnreadCount;

    public MyNoticeNumDataEntity() {
    }

    public int getLetterUnreadCount() {
        return letterUnreadCount;
    }

    public void setLetterUnreadCount(int letterUnreadCount) {
        this.letterUnreadCount = letterUnreadCount;
    }

}
