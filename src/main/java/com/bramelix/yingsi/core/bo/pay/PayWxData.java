package com.bramelix.yingsi.core.bo.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat pay request data of an order, as the WeChat SDK's PayReq takes it; timestamp is in seconds.
 */
public class PayWxData implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
