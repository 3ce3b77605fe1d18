package unnamed;

import java.util.List;

/**
 * A data item that can hold child items and be shown expanded.
 */
public interface Expandable<T> {

    /**
     * The sub data of parent data.
     */
    List<T> getItems();

    /**
     * Whether the current data is expanded.
     */
    boolean isExpanded();

    int getCount();
}
