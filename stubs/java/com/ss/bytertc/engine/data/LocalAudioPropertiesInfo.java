// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): a local stream's volume.
package com.ss.bytertc.engine.data;

public class LocalAudioPropertiesInfo {
    public StreamIndex streamIndex;
    public AudioPropertiesInfo audioPropertiesInfo;
}
