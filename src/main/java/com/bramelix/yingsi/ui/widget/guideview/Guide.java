package com.bramelix.yingsi.ui.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ItemBinder;

/**
 * A guide overlay: a dimmed mask over the activity (or the given overlay group) with a hole around
 * the target view, and the builder's components placed beside the hole. A tap anywhere dismisses it.
 * A component's getViewType() is the side it sits on (1 left, 2 right, 3 below, 4 above, 5 over
 * the target), getLayoutResId() its alignment along that side (16 centre, 32 start, 48 end), and
 * getSpanSize()/getPriority() its x/y offset in dp.
 */
public class Guide {

    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * true: the target is located by its position in the window; false: by its position on the
     * screen.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, ViewGroup overlay) {
        if (maskView != null || builder.targetView == null) return;
        ViewGroup parent = overlay != null ? overlay : (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (ItemBinder component : builder.components) {
            View view = component.createView(inflater);
            view.setTag(component);
            maskView.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        maskView.setOnClickListener(v -> dismiss());
        parent.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.visibilityListener != null) builder.visibilityListener.onShown();
    }

    public void dismiss() {
        if (maskView == null) return;
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) parent.removeView(maskView);
        maskView = null;
        if (builder.visibilityListener != null) builder.visibilityListener.onDismiss();
    }

    private class MaskView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private final Path path = new Path();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
        }

        private void locateTarget() {
            int[] target = new int[2];
            int[] self = new int[2];
            if (shouldCheckLocInWindow) {
                builder.targetView.getLocationInWindow(target);
                getLocationInWindow(self);
            } else {
                builder.targetView.getLocationOnScreen(target);
                getLocationOnScreen(self);
            }
            int padding = builder.highTargetPadding;
            hole.set(target[0] - self[0] - padding, target[1] - self[1] - padding,
                    target[0] - self[0] + builder.targetView.getWidth() + padding,
                    target[1] - self[1] + builder.targetView.getHeight() + padding);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            locateTarget();
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ItemBinder component = (ItemBinder) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int anchor = component.getViewType();
                int fit = component.getLayoutResId();
                float x;
                float y;
                if (anchor == 1 || anchor == 2) {
                    x = anchor == 1 ? hole.left - w : hole.right;
                    y = fit == 32 ? hole.top : fit == 48 ? hole.bottom - h : hole.centerY() - h / 2f;
                } else if (anchor == 3 || anchor == 4) {
                    y = anchor == 3 ? hole.bottom : hole.top - h;
                    x = fit == 32 ? hole.left : fit == 48 ? hole.right - w : hole.centerX() - w / 2f;
                } else {
                    x = hole.centerX() - w / 2f;
                    y = hole.centerY() - h / 2f;
                }
                int cl = Math.round(x + component.getSpanSize() * density);
                int ct = Math.round(y + component.getPriority() * density);
                child.layout(cl, ct, cl + w, ct + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            float corner = builder.highTargetCorner;
            path.addRoundRect(hole, corner, corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
