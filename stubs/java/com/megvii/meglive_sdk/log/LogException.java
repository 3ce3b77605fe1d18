// Stand-in for the Megvii FaceID SDK (com.megvii.meglive_sdk.log): a failed log upload.
package com.megvii.meglive_sdk.log;

public class LogException extends Exception {
    public LogException(String message) {
        super(message);
    }
}
