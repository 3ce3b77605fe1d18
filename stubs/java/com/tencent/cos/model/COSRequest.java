// Stand-in for the Tencent COS v4 Android SDK (com.tencent.cos.model): a request on a bucket.
package com.tencent.cos.model;

public class COSRequest {
    private String bucket;
    private String cosPath;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public String getCosPath() {
        return cosPath;
    }

    /** The request's signature; there is no cloud here to check it. */
    public void setSign(String sign) {
    }
}
