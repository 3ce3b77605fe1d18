// Stand-in for Tencent Cloud Huiyan face verification (com.tencent.cloud.huiyansdkface.facelight.api.result):
// the outcome of one verification.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

public class WbFaceVerifyResult implements Serializable {
    private boolean isSuccess;
    private String orderNo;
    private String liveRate;
    private String similarity;
    private WbFaceError error;

    public WbFaceVerifyResult(boolean isSuccess, String orderNo, WbFaceError error) {
        this.isSuccess = isSuccess;
        this.orderNo = orderNo;
        this.error = error;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public WbFaceError getError() {
        return error;
    }
}
