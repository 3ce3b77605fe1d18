package unnamed;

import java.util.List;

import cn.addapp.pickers.adapter.WheelAdapter;

/**
 * Shows the items of a list in a WheelView, each as its toString().
 */
public class ListWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T item) {
        return items == null ? -1 : items.indexOf(item);
    }
}
