/*
 * Describes one red pocket on a post: its status, category, money, timing, and sender and receiver
 * users. The countdown methods subtract the current time in seconds from stopTime, and getPackText
 * turns the status and remaining time into label text. Display getters read the nested users and
 * fall back when they are absent.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.SpannableStringBuilder;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.ixriza.xgq.R;

import unnamed.AppUtils;
import unnamed.SpannableBuilder;
import unnamed.TimeUtils;

public class YingSiPackEntity {

//    1 人民币红包 2微图卡包
    public int category;

    public int packNoBack;

    /***
     * 红包状态 1准备 2已领取 3已过期
     */
    public int status;
    /***
     * 红包类型
     */
    public int type;

    //收礼红包的人 uid
    public long uIdGet;

    /**
     * 红包开始的时间
     */
    public long startTime;
    /**
     * 红包停止时间
     */
    public long stopTime;
    /***
     * 收礼时间
     */
    public long getTime;

    /***
     * 发送红包的用户信息
     */
    public UserInfoEntity uIdSendInfo;
    /***
     * 领取红包的用户信息
     */
    public UserInfoEntity uIdGetInfo;

    /**
     * 金额（根据type区别）
     */
    public long money;

    public String getPackCountdownFormatTimeText() {
        // Remaining seconds until stopTime, formatted by TimeUtils; the value is negative once
        // that time has passed.
        return getPackCountdownTimeText(stopTime - (System.currentTimeMillis() / 1000));
    }

    public int getPackCountdownBalanceTime() {
        // Narrowed to int; e.g. a stopTime 1000 seconds after now gives 1000.
        return (int) (stopTime - (System.currentTimeMillis() / 1000));
    }

    public long getPackCountdownTime() {
        // Total length of the pack window, independent of the current time.
        return stopTime - startTime;
    }

    public static String getPackCountdownTimeText(long time) {
        return TimeUtils.getHMSString(time);
    }

    /***
     * 红包是否是准备中 还未开抢
     */
    public boolean isShowPacking() {
        return status == 1;
    }

    /***
     * 是否显示红包 正在预加载中、可开始、已过期
     */
    public boolean isShowPack() {
        // Status 1, 2 or 3 shows the pack; 0 or any other value hides it.
        return status == 1
                || status == 2
                || status == 3;
    }

    public boolean isShowGenTuBtn() {
        // Any non-zero category, such as 1 or 2, shows the button.
        return category != 0;
    }

    /***
     * 是否已经领取
     */
    public boolean isPackStop() {
        return status == 2;
    }

    public SpannableStringBuilder getPackText() {
        long packCountdownTime = stopTime - (System.currentTimeMillis() / 1000);
        // Only a pack in status 1 shows a live countdown; once stopTime has passed it shows "END"
        // even though the status has not changed yet.
        if (status == 1) {
            if (packCountdownTime < 0) {
                return new SpannableStringBuilder("END");
            }
            String packCountdownTimeText = YingSiPackEntity.getPackCountdownTimeText(packCountdownTime);
            SpannableBuilder builder = new SpannableBuilder(packCountdownTimeText);
            return builder.build();
        } else if (status == 3) {
            return new SpannableStringBuilder(AppUtils.getString(R.string.ys_gem_reward_overdue_tips_txt));
        }
        // Status 2 and any status other than 1 or 3 fall through to "END".
        return new SpannableStringBuilder("END");
    }

    /**
     * 获取红包标题文案
     */
    public String getRedPocketNickName() {
        UserInfoEntity sendUserInfo = uIdSendInfo;
        // A missing sender still produces the title, with an empty name.
        String userName = sendUserInfo != null ? sendUserInfo.getShowUserName() : "";
        int titleTextId = R.string.ys_who_ys_red_pocket_title_txt;
        return AppUtils.getString(titleTextId, userName);
    }

    public String getRmbMoneyByYuanText() {
        int titleTextId = R.string.ys_red_pocket_amount_title_txt;
        return AppUtils.getString(titleTextId, getRMBMoneyText());
    }

    public String getRMBMoneyText() {
        long formatMoney;
        // Both branches use money unchanged, so the text is the raw stored amount for every type.
        if (type == 2) {
            formatMoney = money;
        } else {
            formatMoney = money;
        }
        return String.valueOf(formatMoney);
    }

    public String getRMBMoneySymbolText() {
        return getRMBMoneyText();
    }

    public String getAvatar() {
        return uIdSendInfo != null ? uIdSendInfo.getAvatar() : "";
    }

    public String getNickName() {
        // Returns null, not an empty string, when no receiver info is set.
        return uIdGetInfo != null ? uIdGetInfo.getNickName() : null;
    }

    public int getPackStatus() {
        return status;
    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }
}
