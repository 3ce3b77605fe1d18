// Stand-in for the Megvii FaceID SDK (com.megvii.meglive_sdk.log): uploads log groups to the
// vendor's cloud log service. That service cannot be reached here, so every upload fails with
// LogException and nothing is sent.
package com.megvii.meglive_sdk.log;

import com.megvii.meglive_sdk.listener.UploadCallback;

public class LogClient {
    private final String endpoint;

    public LogClient(String endpoint, String accessKeyId, String accessKeySecret, String project) {
        this.endpoint = endpoint;
    }

    public void postLog(LogGroup group, String logStore, UploadCallback callback) throws LogException {
        throw new LogException("log service " + endpoint + " cannot be reached");
    }
}
