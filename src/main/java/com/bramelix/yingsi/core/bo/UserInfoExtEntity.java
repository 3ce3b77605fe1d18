/*
 * Holds account contact data: a country code, a mobile number and a registration type. mobile is a
 * long because an 11-digit number exceeds the int maximum of 2147483647.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserInfoExtEntity implements Serializable {
    private int code;//code	国家代码
    private long mobile;//手机号
    private int regType;//注册方式	0-手机1-QQ2-微信3-苹果

    public int getCode() {
        return code;
    }

    public long getMobile() {
        return mobile;
    }

    public int getRegType() {
        return regType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }
}
