// Stand-in for the Tencent COS v4 Android SDK (com.tencent.cos): client settings. Only the end
// point is kept (see COSClient); the other network settings have nothing to apply to.
package com.tencent.cos;

public class COSConfig {
    private String endPoint;

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setConnectionTimeout(int connectionTimeout) {
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setMaxConnectionsCount(int maxConnectionsCount) {
    }

    public void setMaxRetryCount(int maxRetryCount) {
    }
}
