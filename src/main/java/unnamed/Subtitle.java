/*
 * Subtitle track contract: cues for a time in microseconds, plus indexed event times and a
 * next-event lookup.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface Subtitle {
    List<Cue> getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
