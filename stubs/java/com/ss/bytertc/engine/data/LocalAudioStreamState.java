// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): local audio state.
package com.ss.bytertc.engine.data;

public enum LocalAudioStreamState {
    LOCAL_AUDIO_STREAM_STATE_STOPPED, LOCAL_AUDIO_STREAM_STATE_RECORDING, LOCAL_AUDIO_STREAM_STATE_ENCODING, LOCAL_AUDIO_STREAM_STATE_FAILED
}
