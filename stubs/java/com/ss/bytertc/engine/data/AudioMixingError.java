// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): audio mixing error.
package com.ss.bytertc.engine.data;

public enum AudioMixingError {
    AUDIO_MIXING_ERROR_OK, AUDIO_MIXING_ERROR_CAN_NOT_OPEN
}
