// Stand-in for Tencent Cloud Huiyan face verification (com.tencent.cloud.huiyansdkface.facelight.process).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
