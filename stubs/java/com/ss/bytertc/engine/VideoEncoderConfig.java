// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine): video encoder settings.
package com.ss.bytertc.engine;

public class VideoEncoderConfig {
    public int width;
    public int height;
    public int frameRate;
    public int maxBitrate;

    public VideoEncoderConfig(int width, int height, int frameRate, int maxBitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.maxBitrate = maxBitrate;
    }
}
