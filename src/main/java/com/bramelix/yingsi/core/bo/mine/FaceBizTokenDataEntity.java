/*
 * Holds the token data returned by the first stage of face verification: a business number, a
 * business token, a request id, an SDK token URL and a time-used value. It is a plain holder: each
 * field has a matching getter and setter, with no checks and no defaults beyond null and 0.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * 认证第一阶段 token url
 */
public class FaceBizTokenDataEntity {

    private String bizNo;
    private String bizToken;
    private String requestId;
    private String sdkTokenUrl;
    private long timeUsed;

    public String getBizNo() {
        return bizNo;
    }

    public String getBizToken() {
        return bizToken;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSdkTokenUrl() {
        return sdkTokenUrl;
    }

    public long getTimeUsed() {
        return timeUsed;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSdkTokenUrl(String sdkTokenUrl) {
        this.sdkTokenUrl = sdkTokenUrl;
    }

    public void setTimeUsed(long timeUsed) {
        this.timeUsed = timeUsed;
    }

}
