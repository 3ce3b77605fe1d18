// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): how one file is mixed.
package com.ss.bytertc.engine.data;

public class AudioMixingConfig {
    public AudioMixingType type;
    public int playCount;
    public int position;
    public long callbackOnProgressInterval;

    public AudioMixingConfig(AudioMixingType type, int playCount, int position, long callbackOnProgressInterval) {
        this.type = type;
        this.playCount = playCount;
        this.position = position;
        this.callbackOnProgressInterval = callbackOnProgressInterval;
    }
}
