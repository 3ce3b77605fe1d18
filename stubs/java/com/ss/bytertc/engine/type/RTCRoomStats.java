// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.type): statistics of a room stay.
package com.ss.bytertc.engine.type;

public class RTCRoomStats {
    /** Seconds spent in the room. */
    public int totalDuration;
}
