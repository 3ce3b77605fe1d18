package unnamed;

import java.util.Collection;

/**
 * Null-safe list checks, as in CollectionUtils.
 */
public class ListUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return CollectionUtils.isNotEmpty(collection);
    }

    public static boolean isEqual(Collection<?> a, Collection<?> b) {
        return CollectionUtils.isEqual(a, b);
    }
}
