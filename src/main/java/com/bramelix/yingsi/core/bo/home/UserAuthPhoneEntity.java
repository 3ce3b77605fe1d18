package com.bramelix.yingsi.core.bo.home;

/**
 * 手机认证: empty phone means not verified.
 */
public class UserAuthPhoneEntity {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
