package com.bramelix.yingsi.ui.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.DensityUtil;
import unnamed.ItemBinder;

/**
 * The guide layer a GuideBuilder makes. It covers the activity's content (or the given overlay),
 * dims it except for the target, and goes away on a tap.
 *
 * Each component's view is placed by its ItemBinder values: getViewType() is the side of the
 * target it goes to (1 left, 2 above, 3 right, 4 below), getLayoutResId() its distance from the
 * target in dp, and getSpanSize() / getPriority() further x / y offsets in dp.
 */
public class Guide {

    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    private ViewGroup parent;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** When true the target is located in its window; when false, relative to the guide's parent. */
    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, ViewGroup overlay) {
        if (maskView != null || activity == null || builder.targetView == null) {
            return;
        }
        parent = overlay != null ? overlay : (ViewGroup) activity.getWindow().getDecorView();
        RectF hole = targetRect(parent);
        maskView = new MaskView(activity, hole);
        maskView.setOnClickListener(v -> dismiss());
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (ItemBinder component : builder.components) {
            View view = component.createView(inflater);
            maskView.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            place(view, component, hole);
        }
        parent.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        parent.removeView(maskView);
        maskView = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private RectF targetRect(ViewGroup parent) {
        View target = builder.targetView;
        int[] loc = new int[2];
        target.getLocationInWindow(loc);
        if (!shouldCheckLocInWindow) {
            int[] parentLoc = new int[2];
            parent.getLocationInWindow(parentLoc);
            loc[0] -= parentLoc[0];
            loc[1] -= parentLoc[1];
        }
        int pad = builder.highTargetPadding;
        return new RectF(loc[0] - pad, loc[1] - pad,
                loc[0] + target.getWidth() + pad, loc[1] + target.getHeight() + pad);
    }

    private static void place(View view, ItemBinder component, RectF hole) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int gap = DensityUtil.dpToPx(component.getLayoutResId());
        float x = hole.left;
        float y = hole.top;
        switch (component.getViewType()) {
            case 1:
                x = hole.left - gap - view.getMeasuredWidth();
                break;
            case 2:
                y = hole.top - gap - view.getMeasuredHeight();
                break;
            case 3:
                x = hole.right + gap;
                break;
            default:
                y = hole.bottom + gap;
                break;
        }
        view.setTranslationX(x + DensityUtil.dpToPx(component.getSpanSize()));
        view.setTranslationY(y + DensityUtil.dpToPx(component.getPriority()));
    }

    private final class MaskView extends FrameLayout {
        private final RectF hole;
        private final Paint dimPaint = new Paint();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dimPaint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
            float corner = builder.highTargetCorner;
            canvas.drawRoundRect(hole, corner, corner, clearPaint);
        }
    }
}
