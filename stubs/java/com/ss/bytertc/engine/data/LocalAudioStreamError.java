// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): local audio error.
package com.ss.bytertc.engine.data;

public enum LocalAudioStreamError {
    LOCAL_AUDIO_STREAM_ERROR_OK, LOCAL_AUDIO_STREAM_ERROR_FAILURE
}
