package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a list into pages of a fixed size, the last one holding the rest.
 */
public class ListPaginator {

    /** Null for a null list. */
    public static <T> List<List<T>> split(List<T> list, int pageSize) {
        if (list == null) {
            return null;
        }
        List<List<T>> pages = new ArrayList<>();
        for (int start = 0; start < list.size(); start += pageSize) {
            pages.add(new ArrayList<>(list.subList(start, Math.min(start + pageSize, list.size()))));
        }
        return pages;
    }
}
