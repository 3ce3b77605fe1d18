package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

/**
 * A {@link Subtitle} that exposes a list of cues and their corresponding start times.
 */
public final class CueTimeline implements Subtitle {

    /**
     * Parallel to eventTimesUs: cueLists.get(i) is active from eventTimesUs.get(i). eventTimesUs
     * must be sorted ascending for the binary searches.
     */
    public final List<List<Cue>> cueLists;
    public final List<Long> eventTimesUs;

    /**
     * Creates a cue timeline from a list of cue lists and their corresponding start times.
     *
     * @param cueLists      A list of cue lists.
     * @param eventTimesUs The corresponding event times.
     */
    public CueTimeline(List<List<Cue>> cueLists, List<Long> eventTimesUs) {
        this.cueLists = cueLists;
        this.eventTimesUs = eventTimesUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = BinarySearch.findCeilIndex(eventTimesUs, timeUs, false, false);
        // An index past the last event means there is no next event, reported as -1.
        return index < eventTimesUs.size() ? index : -1;
    }

    @Override
    public long getEventTime(int index) {
        // An index outside 0 to count minus 1 throws IllegalArgumentException.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < eventTimesUs.size());
        return eventTimesUs.get(index);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        int index = BinarySearch.findFloorIndex(eventTimesUs, timeUs, true, false);
        // -1 means timeUs is before the first event, so no cues are shown.
        return index == -1 ? Collections.emptyList() : cueLists.get(index);
    }

    @Override
    public int getEventTimeCount() {
        return eventTimesUs.size();
    }
}
