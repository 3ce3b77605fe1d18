// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): size of a video frame.
package com.ss.bytertc.engine.data;

public class VideoFrameInfo {
    public int width;
    public int height;

    public VideoFrameInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
