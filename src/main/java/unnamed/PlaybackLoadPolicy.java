/*
 * Declares, with no implementation, the lifecycle callbacks a caller makes (prepared, tracks
 * selected, stopped, released) and the questions it asks: whether to keep loading, whether to
 * start playing, buffered duration and readiness.
 */
package unnamed;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;

public interface PlaybackLoadPolicy {
  void onPrepared();

  void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.b[] trackSelections);

  void onStopped();

  void onReleased();

  e8 getAllocator();

  boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed);

  boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs);

  long getBufferedDurationUs();

  boolean isReady();
}
