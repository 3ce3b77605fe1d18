// Stand-in for AndroidPicker (cn.addapp.pickers.adapter.WheelAdapter): the items a WheelView shows.
package cn.addapp.pickers.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
