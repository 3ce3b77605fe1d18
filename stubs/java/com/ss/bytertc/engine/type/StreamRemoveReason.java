// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.type): why a stream went away.
package com.ss.bytertc.engine.type;

public enum StreamRemoveReason {
    STREAM_REMOVE_REASON_UNPUBLISH, STREAM_REMOVE_REASON_PUBLISH_FAILED, STREAM_REMOVE_REASON_OTHER
}
