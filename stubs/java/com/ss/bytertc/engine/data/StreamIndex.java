// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): main or screen stream.
package com.ss.bytertc.engine.data;

public enum StreamIndex {
    STREAM_INDEX_MAIN, STREAM_INDEX_SCREEN
}
