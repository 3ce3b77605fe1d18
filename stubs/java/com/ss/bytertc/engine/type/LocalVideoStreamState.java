// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.type): local video state.
package com.ss.bytertc.engine.type;

public enum LocalVideoStreamState {
    LOCAL_VIDEO_STREAM_STATE_STOPPED, LOCAL_VIDEO_STREAM_STATE_RECORDING, LOCAL_VIDEO_STREAM_STATE_ENCODING, LOCAL_VIDEO_STREAM_STATE_FAILED
}
