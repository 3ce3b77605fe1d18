/*
 * Contract for a collection of PlayerEventCallback items that can be iterated, iterated with
 * string ids, filtered and sorted; the nested single-method interfaces are the callbacks those
 * methods accept.
 */
package unnamed;

import java.util.Comparator;

public interface ItemStore {

    interface ItemAction {
        void accept(PlayerEventCallback item);
    }

    interface KeyedItemAction {
        void acceptKeyed(String itemId, PlayerEventCallback item);
    }

    interface ItemFilter {
        boolean matches(PlayerEventCallback item);
    }

    interface KeyValueCallback {
        void onValue(String key, Object value);
    }

    ItemList getItems();

    void forEachItem(ItemAction action);

    void forEachKeyed(KeyedItemAction action);

    void forEachKeyedEntry(KeyedItemAction action);

    void forEachMatching(ItemFilter filter, ItemAction action);

    void sort(Comparator<PlayerEventCallback> comparator);
}
