// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): a remote stream's volume.
package com.ss.bytertc.engine.data;

public class RemoteAudioPropertiesInfo {
    public RemoteStreamKey streamKey;
    public AudioPropertiesInfo audioPropertiesInfo;
}
