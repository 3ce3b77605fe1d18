package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * The gift-count picker of the room's gift panel: one row per count the gift is sold in; picking
 * a row writes the count into countView and closes the popup.
 */
public class GiftCountPopupWindow extends PopupWindow {

    public GiftCountPopupWindow(Context context, List<Integer> counts, TextView countView) {
        super(context);
        int padding = DensityUtils.dp2px(context, 10f);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (Integer count : counts) {
            TextView item = new TextView(context);
            item.setText(String.valueOf(count));
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            ViewUtils.setOnClick(item, () -> {
                countView.setText(String.valueOf(count));
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
