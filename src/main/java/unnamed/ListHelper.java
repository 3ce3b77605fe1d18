package unnamed;

import java.util.List;

public class ListHelper {
    /**
     * Same items in the same order; null counts as an empty list.
     */
    public static <T> boolean isEqual(List<T> a, List<T> b) {
        boolean aEmpty = a == null || a.isEmpty();
        boolean bEmpty = b == null || b.isEmpty();
        if (aEmpty || bEmpty) {
            return aEmpty == bEmpty;
        }
        return a.equals(b);
    }
}
