/*
 * Wraps a numeric native media player source id and forwards playback operations to the engine
 * with that id, so the engine can tell sources apart. The wrapper keeps no playback state; state,
 * position and result codes all come from the engine calls.
 */
package io.agora.rtc2.internal;

import io.agora.rtc2.IMediaPlayerSource;

public class MediaPlayerSourceImpl implements IMediaPlayerSource {
  private static final String TAG = "MediaPlayerSourceImpl";

  private final RtcEngineImpl mRtcEngineImpl;
  /**
   * Fixed at construction, so every forwarded call addresses the same native source.
   */
  private final int mNativeMediaPlayerSourceId;

  public MediaPlayerSourceImpl(RtcEngineImpl rtcEngineImpl, int nativeId) {
    mRtcEngineImpl = rtcEngineImpl;
    mNativeMediaPlayerSourceId = nativeId;
  }

  @Override
  public int destroy() {
    // Returns the engine's int result unchanged; no method here interprets it.
    return mRtcEngineImpl.mediaPlayerSourceDestroy(mNativeMediaPlayerSourceId);
  }

  @Override
  public long getPlayPosition() {
    return mRtcEngineImpl.mediaPlayerSourceGetPlayPosition(mNativeMediaPlayerSourceId);
  }

  @Override
  public int getSourceId() {
    // Answered locally, without an engine call.
    return mNativeMediaPlayerSourceId;
  }

  @Override
  public int getState() {
    return mRtcEngineImpl.mediaPlayerSourceGetState(mNativeMediaPlayerSourceId);
  }

  @Override
  public int open(String url, long startPos) {
    // Both url and startPos pass through with no checks here.
    return mRtcEngineImpl.mediaPlayerSourceOpen(mNativeMediaPlayerSourceId, url, startPos);
  }

  @Override
  public int pause() {
    return mRtcEngineImpl.mediaPlayerSourcePause(mNativeMediaPlayerSourceId);
  }

  @Override
  public int play() {
    return mRtcEngineImpl.mediaPlayerSourcePlay(mNativeMediaPlayerSourceId);
  }

  @Override
  public int resume() {
    return mRtcEngineImpl.mediaPlayerSourceResume(mNativeMediaPlayerSourceId);
  }

  @Override
  public int seek(long position) {
    return mRtcEngineImpl.mediaPlayerSourceSeek(mNativeMediaPlayerSourceId, position);
  }

  @Override
  public int stop() {
    return mRtcEngineImpl.mediaPlayerSourceStop(mNativeMediaPlayerSourceId);
  }
}
