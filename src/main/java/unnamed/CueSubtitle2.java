/*
 * A subtitle with a single event at time 0. Before 0 it shows no cues; from 0 onward it returns
 * the same read-only cue list.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public final class CueSubtitle2 implements Subtitle {
    private static final int NEXT_EVENT_TIME_INDEX = 0;

    public final List<Cue> cues;

    public CueSubtitle2(List<Cue> cues) {
        // Read-only view over the caller's list, so later changes to that list still show through.
        this.cues = Collections.unmodifiableList(cues);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Example: timeUs -5 gives index 0, the one event still ahead; timeUs 0 or later gives -1
        // because no event remains.
        return timeUs < 0 ? NEXT_EVENT_TIME_INDEX : -1;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists, matching getEventTimeCount, and the event time returned is 0.
        mg.a(index == 0);
        return 0L;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}
