// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): audio/video sync state.
package com.ss.bytertc.engine.data;

public enum AVSyncState {
    AV_SYNC_STATE_STREAM_SYNC_BEGIN, AV_SYNC_STATE_AUDIO_STREAM_REMOVE, AV_SYNC_STATE_VIDEO_STREAM_REMOVE
}
