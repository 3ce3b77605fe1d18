/*
 * Wraps one banner item of the home list as either a common banner or a user banner, chosen by
 * dataType. The two static factories build it through createData, which sets the matching payload
 * and leaves the other null, so readers should switch on getDataType before picking a getter.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 首页 列表的banner data
 */

public class BannerDataEntity {

    private int dataType; // 0: 公共的banner 1: 用户banner
    private CircleBannerEntity commonBannerData;
    private UserInfoEntity userBannerData;

    /**
     * Shared builder for both factories; it does not check that dataType matches which payload is
     * non-null.
     */
    private static BannerDataEntity createData(int dataType, CircleBannerEntity commonBannerData, UserInfoEntity userBannerData) {
        BannerDataEntity entity = new BannerDataEntity();
        entity.setDataType(dataType);
        entity.setCommonBannerData(commonBannerData);
        entity.setUserBannerData(userBannerData);
        return entity;
    }

    public static BannerDataEntity createCommonBannerData(CircleBannerEntity commonBannerData) {
        return createData(0, commonBannerData, null);
    }

    public static BannerDataEntity createUserBannerData(UserInfoEntity userBannerData) {
        return createData(1, null, userBannerData);
    }

    public CircleBannerEntity getCommonBannerData() {
        return commonBannerData;
    }

    public int getDataType() {
        return dataType;
    }

    public UserInfoEntity getUserBannerData() {
        return userBannerData;
    }

    public void setCommonBannerData(CircleBannerEntity commonBannerData) {
        this.commonBannerData = commonBannerData;
    }

    /**
     * Public setters can reassign dataType and either payload independently of the factories.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setUserBannerData(UserInfoEntity userBannerData) {
        this.userBannerData = userBannerData;
    }
}
