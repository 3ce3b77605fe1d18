// Stand-in for the Tencent COS v4 Android SDK (com.tencent.cos): client settings. The stand-in
// client stores objects in local files, so the network settings have nothing to apply to.
package com.tencent.cos;

public class COSConfig {
    public void setEndPoint(String endPoint) {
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
