// Stand-in for the Megvii FaceID SDK (com.megvii.meglive_sdk.listener): told the outcome of a log
// upload. Uploads never get through here (see LogClient), so it is never called.
package com.megvii.meglive_sdk.listener;

public interface UploadCallback {
}
