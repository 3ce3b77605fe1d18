// Stand-in for CameraView (com.cjt2325.cameralibrary.listener.JCameraListener): a photo was taken
// or a video recorded.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
