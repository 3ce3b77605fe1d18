/*
 * Holds four strings: an image and a top value for video, and the same pair for voice. Each setter
 * returns this, so calls chain, e.g. new RoomBackgroundEntity().setVideoImage(a).setVoiceImage(b).
 * Fields that are not set stay null.
 */
package com.bramelix.yingsi.core.bo;

public class RoomBackgroundEntity {

    private String videoImage;
    private String videoTop;
    private String voiceImage;
    private String voiceTop;

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoTop() {
        return videoTop;
    }

    public String getVoiceImage() {
        return voiceImage;
    }

    public String getVoiceTop() {
        return voiceTop;
    }

    public RoomBackgroundEntity setVideoImage(String videoImage) {
        this.videoImage = videoImage;
        return this;
    }

    public RoomBackgroundEntity setVideoTop(String videoTop) {
        this.videoTop = videoTop;
        return this;
    }

    public RoomBackgroundEntity setVoiceImage(String voiceImage) {
        this.voiceImage = voiceImage;
        return this;
    }

    public RoomBackgroundEntity setVoiceTop(String voiceTop) {
        this.voiceTop = voiceTop;
        return this;
    }
}
