/*
 * A subtitle built from two parallel arrays, where cues[i] is shown from eventTimesUs[i] on. The
 * times need to be sorted for the binary searches, and both arrays must be the same length,
 * because one index is used on each.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public final class CueSubtitle implements Subtitle {

  public final Cue[] cues;
  public final long[] eventTimesUs;

  public CueSubtitle(Cue[] cues, long[] eventTimesUs) {
    this.cues = cues;
    this.eventTimesUs = eventTimesUs;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index =
        BinarySearch.searchCeil(eventTimesUs, timeUs, false, false);
    // An index equal to the length means no later event, so -1 is returned.
    return index < eventTimesUs.length ? index : -1;
  }

  @Override
  public long getEventTime(int index) {
    Checks.checkArgument(index >= 0);
    Checks.checkArgument(index < eventTimesUs.length);
    return eventTimesUs[index];
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    int index = BinarySearch.searchFloor(eventTimesUs, timeUs, true, false);
    // A Cue.EMPTY entry marks a gap with no text.
    if (index != -1 && cues[index] != Cue.EMPTY) {
      return Collections.singletonList(cues[index]);
    }

    // timeUs is earlier than the start of the first cue, or we have an empty cue.
    return Collections.emptyList();
  }

  @Override
  public int getEventTimeCount() {
    return eventTimesUs.length;
  }
}
