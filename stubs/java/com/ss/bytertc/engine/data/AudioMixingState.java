// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): audio mixing state.
package com.ss.bytertc.engine.data;

public enum AudioMixingState {
    AUDIO_MIXING_STATE_PRELOADED, AUDIO_MIXING_STATE_PLAYING, AUDIO_MIXING_STATE_PAUSED, AUDIO_MIXING_STATE_STOPPED, AUDIO_MIXING_STATE_FAILED, AUDIO_MIXING_STATE_FINISHED
}
