/*
 * Carries the count of unread media and the id of the first unread item, and formats the count
 * into a localized label.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.xgq.R;

import unnamed.AppUtils;

public class YingSiNewMediaEntity {

    //未读数据,
    public int num;
    //第一条未读影贝的cmid
    public long cmIdShow;

    public long getCmIdShow() {
        return cmIdShow;
    }

    public int getNum() {
        return num;
    }

    public String getAddNumText() {
        // The count fills the format argument of the string resource.
        return AppUtils.getString(R.string.ys_ys_add_media_left_title_txt, num);
    }

    public void setCmIdShow(long cmIdShow) {
        this.cmIdShow = cmIdShow;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
