// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.type): room scenario.
package com.ss.bytertc.engine.type;

public enum ChannelProfile {
    CHANNEL_PROFILE_COMMUNICATION, CHANNEL_PROFILE_LIVE_BROADCASTING
}
