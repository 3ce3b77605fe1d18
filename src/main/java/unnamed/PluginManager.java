/*
 * Registry of PlayerEventCallback items, kept by id in a concurrent map and in registration order
 * in a synchronized list that iteration, filtering and sorting use. register prepares each item
 * against this manager, stores it, then tells every KeyedItemAction listener about the id and
 * item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginManager implements ItemStore {
    public Map<String, PlayerEventCallback> itemsByName;
    public List<PlayerEventCallback> items;
    public List<ItemStore.KeyedItemAction> listeners;
    public ItemList context;

    public PluginManager() {
        this(null);
    }

    /**
     * A null context becomes a fresh ItemList, so getItems never returns null.
     */
    public PluginManager(ItemList context) {
        this.itemsByName = new ConcurrentHashMap<>(16);
        this.items = Collections.synchronizedList(new ArrayList<>());
        this.listeners = new CopyOnWriteArrayList<>();
        if (context == null) {
            context = new ItemList();
        }
        this.context = context;
    }

    @Override
    public ItemList getItems() {
        return this.context;
    }

    @Override
    public void forEachItem(ItemStore.ItemAction action) {
        forEachMatching(null, action);
    }

    @Override
    public void forEachKeyed(ItemStore.KeyedItemAction listener) {
        // Removes the listener, so later registrations no longer reach it; forEachKeyedEntry is
        // what adds one.
        this.listeners.remove(listener);
    }

    @Override
    public void forEachKeyedEntry(ItemStore.KeyedItemAction listener) {
        // The contains check keeps a listener from being added, and so notified, twice.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void forEachMatching(ItemStore.ItemFilter filter, ItemStore.ItemAction action) {
        for (PlayerEventCallback item : this.items) {
            if (filter == null || filter.matches(item)) {
                action.accept(item);
            }
        }
    }

    /**
     * The item must be a BaseReceiver for setKey; it is keyed, bound with onGroupBound and given
     * onRelease before being stored, so listeners see it prepared. Reusing an id replaces the map
     * entry, but the list keeps both items.
     */
    public void register(String id, PlayerEventCallback item) {
        ((BaseReceiver) item).setKey(id);

        item.onGroupBound(this);
        item.onRelease();

        this.itemsByName.put(id, item);
        this.items.add(item);
        notifyListeners(id, item);
    }


    public void notifyListeners(String id, PlayerEventCallback item) {
        List<ItemStore.KeyedItemAction> list = this.listeners;
        for (ItemStore.KeyedItemAction listener : list) {
            listener.acceptKeyed(id, item);
        }
    }

    @Override
    public void sort(Comparator<PlayerEventCallback> comparator) {
        Collections.sort(this.items, comparator);
    }
}
