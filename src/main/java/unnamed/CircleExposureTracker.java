package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of the circle posts (ctrId) that have been shown in a feed, each kept once in the order
 * first shown.
 */
public class CircleExposureTracker {

    private static final CircleExposureTracker INSTANCE = new CircleExposureTracker();

    private final Set<Long> shownIds = new LinkedHashSet<>();

    public static CircleExposureTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void add(long ctrId) {
        shownIds.add(ctrId);
    }
}
