/*
 * Video crop outcome whose success flag and two paths are fixed at construction; srcVideoPath and
 * gifPath stay null unless set afterwards.
 */
package com.bramelix.yingsi.core.events.publish;

public class CropVideoResultEvent {
    public final boolean isSuccess;
    public final String videoPath;
    public final String videoImagePath;
    public String srcVideoPath;
    public String gifPath;

    public CropVideoResultEvent(boolean isSuccess, String videoPath, String videoImagePath) {
        this.isSuccess = isSuccess;
        this.videoPath = videoPath;
        this.videoImagePath = videoImagePath;
    }
}
