package unnamed;

import com.ixriza.app.lib.http.bo.ListEntity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Null-safe checks on collections and list responses.
 */
public class CollectionUtils {
    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return !isEmpty(collection);
    }

    /**
     * True when the list response is absent or its list is empty.
     */
    public static boolean isEmpty(ListEntity<?> entity) {
        return !hasData(entity);
    }

    public static boolean isNotEmpty(ListEntity<?> entity) {
        return hasData(entity);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * True when the collection holds exactly size elements.
     */
    public static boolean hasSize(Collection<?> collection, int size) {
        return size(collection) == size;
    }

    public static boolean sizeMatches(Collection<?> collection, int size) {
        return hasSize(collection, size);
    }

    /**
     * True when the response is present and its list has elements.
     */
    public static boolean hasData(ListEntity<?> entity) {
        return entity != null && isNotEmpty(entity.getList());
    }

    public static boolean hasItems(ListEntity<?> entity) {
        return hasData(entity);
    }

    public static boolean isValid(ListEntity<?> entity) {
        return hasData(entity);
    }

    public static boolean isEmptyData(ListEntity<?> entity) {
        return !hasData(entity);
    }

    /**
     * Equal sizes and equal elements in order; null counts as empty.
     */
    public static boolean isEqual(Collection<?> a, Collection<?> b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        return new ArrayList<>(a).equals(new ArrayList<>(b));
    }

    public static String describe(Collection<?> collection) {
        return collection == null ? "null" : "size=" + collection.size() + " " + collection;
    }

    public static String toText(Collection<?> collection) {
        return describe(collection);
    }
}
