// Stand-in for RCLayout (com.gcssloop.widget.RCRelativeLayout): a RelativeLayout whose content is
// clipped to rounded corners (app:round_corner) or to a circle (app:round_as_circle).
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";
    private float radius;
    private boolean circle;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Compiled layouts carry the dimension as text, e.g. "8.0dip".
            String corner = attrs.getAttributeValue(AUTO_NS, "round_corner");
            if (corner != null) {
                int unit = corner.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
                radius = TypedValue.applyDimension(unit, Float.parseFloat(corner.replaceAll("[^0-9.]", "")),
                        getResources().getDisplayMetrics());
            }
            circle = attrs.getAttributeBooleanValue(AUTO_NS, "round_as_circle", false);
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float r = circle ? Math.min(view.getWidth(), view.getHeight()) / 2f : radius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        setClipToOutline(true);
    }
}
