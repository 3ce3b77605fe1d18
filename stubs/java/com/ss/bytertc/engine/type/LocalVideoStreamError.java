// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.type): local video error.
package com.ss.bytertc.engine.type;

public enum LocalVideoStreamError {
    LOCAL_VIDEO_STREAM_ERROR_OK, LOCAL_VIDEO_STREAM_ERROR_FAILURE
}
