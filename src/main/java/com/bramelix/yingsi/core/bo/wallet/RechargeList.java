/*
 * A list of recharge options extended with a VIP end time and a helper that turns it into display
 * text.
 */
package com.bramelix.yingsi.core.bo.wallet;

import com.bramelix.yingsi.R;
import com.ixriza.app.lib.http.bo.ListEntity;

import unnamed.DateUtils;
import unnamed.ResourceUtils;

/**
 * 充值列表
 */
public class RechargeList extends ListEntity<RechargeEntity> {

    private long vipEndTime;

    public String getVIPEndTimeText(){
        // Zero or negative end times give an empty string, so a view can always show the result;
        // positive values are formatted by DateUtils.formatSlashDate into a string resource.
        if (vipEndTime > 0){
            return ResourceUtils.getString(R.string.x_string_pay_vip_end_time, DateUtils.formatSlashDate(vipEndTime));
        }
        return "";
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
