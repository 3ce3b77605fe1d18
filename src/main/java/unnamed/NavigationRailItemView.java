/*
 * Rail variant of the navigation bar item. It supplies rail-specific margin and layout resource
 * ids from hv2 and xw2, and lets an unbounded height spec raise the measured height.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.navigation.NavigationBarItemView;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class NavigationRailItemView extends NavigationBarItemView {
    public NavigationRailItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    @DimenRes
    public int getItemDefaultMarginResId() {
        return hv2.mtrl_navigation_rail_icon_margin;
    }

    @Override
    @LayoutRes
    public int getItemLayoutResId() {
        return xw2.mtrl_navigation_rail_item;
    }

    /**
     * After the normal measure, an UNSPECIFIED height spec's size acts as a floor. A measured
     * height of 56 with a spec size of 80 becomes 80, while the width and its state flags stay as
     * measured.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int measuredHeight =
                    MeasureSpec.getSize(heightMeasureSpec);
            int maxHeight =
                    Math.max(getMeasuredHeight(), measuredHeight);
            setMeasuredDimension(getMeasuredWidthAndState(), maxHeight);
        }
    }
}
