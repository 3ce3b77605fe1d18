// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.type): which subscribed media to pause or resume.
package com.ss.bytertc.engine.type;

public enum PauseResumeControlMediaType {
    RTC_PAUSE_RESUME_CONTROL_AUDIO, RTC_PAUSE_RESUME_CONTROL_VIDEO, RTC_PAUSE_RESUME_CONTROL_AUDIO_AND_VIDEO
}
