/*
 * Holds an amount stored as a whole number of hundredths, together with a user, and formats the
 * amount with two decimals for display.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.text.DecimalFormat;

/**
 * @Description: 领取明细
 */
public class YsPackReceiveDetailsDataEntity extends BaseMultiItemEntity {

    private long rmbMoney;
    private UserInfoEntity userInfo;

    private String getDecimalFormatText(float money) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(money);
    }

    public long getRmbMoney() {
        return rmbMoney;
    }

    /**
     * Divides by 100 as a float before formatting, so 1234 becomes 12.34 and 5 becomes 0.05, using
     * the default locale's decimal separator.
     */
    public String getRmbMoneyText() {
        return getDecimalFormatText(rmbMoney / 100.0F);
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setRmbMoney(long rmbMoney) {
        this.rmbMoney = rmbMoney;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
