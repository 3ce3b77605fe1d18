// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.RTCVideo). There is no camera,
// microphone or renderer here: capture calls keep their settings, starting video capture reports
// the local user's first frame to the engine handler on the main thread, and rooms come from
// RTCRoom.
package com.ss.bytertc.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.audio.IAudioMixingManager;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.EffectBeautyMode;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.video.VideoCaptureConfig;

import org.json.JSONObject;

public class RTCVideo {
    private static RTCVideo instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRTCVideoEventHandler handler;
    private final IAudioMixingManager audioMixingManager;
    private VideoCaptureConfig captureConfig = new VideoCaptureConfig();
    private boolean capturingVideo;

    private RTCVideo(IRTCVideoEventHandler handler) {
        this.handler = handler;
        this.audioMixingManager = new IAudioMixingManager(handler);
    }

    public static synchronized RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler, Object eglContext, JSONObject parameters) {
        if (instance == null) {
            instance = new RTCVideo(handler);
        }
        return instance;
    }

    public static synchronized void destroyRTCVideo() {
        instance = null;
    }

    public RTCRoom createRTCRoom(String roomId) {
        return new RTCRoom(roomId);
    }

    public IAudioMixingManager getAudioMixingManager() {
        return audioMixingManager;
    }

    public void startVideoCapture() {
        if (capturingVideo) {
            return;
        }
        capturingVideo = true;
        final VideoFrameInfo frame = new VideoFrameInfo(captureConfig.width, captureConfig.height);
        if (handler != null) {
            main.post(() -> handler.onFirstLocalVideoFrameCaptured(StreamIndex.STREAM_INDEX_MAIN, frame));
        }
    }

    public void stopVideoCapture() {
        capturingVideo = false;
    }

    public void startAudioCapture() {
    }

    public void stopAudioCapture() {
    }

    public int setVideoCaptureConfig(VideoCaptureConfig config) {
        captureConfig = config;
        return 0;
    }

    public int setVideoEncoderConfig(VideoEncoderConfig config) {
        return 0;
    }

    public int switchCamera(CameraId cameraId) {
        return 0;
    }

    public int setLocalVideoCanvas(StreamIndex streamIndex, VideoCanvas canvas) {
        return 0;
    }

    public int setRemoteVideoCanvas(String roomId, StreamIndex streamIndex, VideoCanvas canvas) {
        return 0;
    }

    public void enableAudioPropertiesReport(AudioPropertiesConfig config) {
    }

    public int enableEffectBeauty(boolean enable) {
        return 0;
    }

    public int setBeautyIntensity(EffectBeautyMode beautyMode, float intensity) {
        return 0;
    }
}
