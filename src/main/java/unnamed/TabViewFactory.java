package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bramelix.yingsi.ui.widget.TabItemView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Makes each tab of a SmartTabLayout a TabItemView that shows the page title. The first tab starts
 * in the selected style (bold, selected size), the others in the normal style; sizes are in sp and
 * a colour of 0 keeps the TextView's own.
 */
public class TabViewFactory implements SmartTabLayout.TabProvider {
    private final Context context;
    private final int selectedTextSize;
    private final int normalTextSize;
    private int selectedTextColor;
    private int normalTextColor;

    public TabViewFactory(Context context, int textSize) {
        this(context, textSize, textSize);
    }

    public TabViewFactory(Context context, int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        TabItemView item = new TabItemView(context);
        TextView text = item.getTextTab();
        text.setText(adapter.getPageTitle(position));
        boolean selected = position == 0;
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        text.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        int color = selected ? selectedTextColor : normalTextColor;
        if (color != 0) {
            text.setTextColor(color);
        }
        return item;
    }
}
