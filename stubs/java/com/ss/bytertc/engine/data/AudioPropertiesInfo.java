// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): one volume reading.
package com.ss.bytertc.engine.data;

public class AudioPropertiesInfo {
    public int linearVolume;
}
