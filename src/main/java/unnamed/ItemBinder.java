/*
 * A list item that inflates its own view and reports span, view type, priority and layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

public interface ItemBinder {
    View createView(LayoutInflater inflater);
    int getSpanSize();
    int getViewType();
    int getPriority();

    int getLayoutResId();
}
