package unnamed;

import java.util.Comparator;

/**
 * Orders callbacks by their code in ascending order; callbacks that are not
 * a {@link PlayerReceiverView} count as 0.
 */
public class PriorityComparator implements Comparator<PlayerEventCallback> {

    @Override
    public int compare(PlayerEventCallback o1, PlayerEventCallback o2) {
        int v1 = o1 instanceof PlayerReceiverView ? ((PlayerReceiverView) o1).getDefaultCode() : 0;
        int v2 = o2 instanceof PlayerReceiverView ? ((PlayerReceiverView) o2).getDefaultCode() : 0;
        // Comparing explicitly avoids the int overflow that v1 - v2 would hit with extreme codes.
        return v1 < v2 ? -1 : (v1 == v2 ? 0 : 1);
    }
}
