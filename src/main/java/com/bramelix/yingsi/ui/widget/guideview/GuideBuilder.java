package com.bramelix.yingsi.ui.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemBinder;

/**
 * Builds a Guide: a dimmed layer over the screen with a hole around the target view and the
 * components' views placed beside it.
 */
public class GuideBuilder {

    /** Told when the guide is shown and when it is dismissed. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int highTargetPadding;
    int highTargetCorner;
    OnVisibilityChangedListener onVisibilityChangedListener;
    final List<ItemBinder> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Alpha (0-255) of the dimmed layer. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Pixels the hole reaches beyond the target on each side. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    /** Corner radius of the hole in pixels. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(ItemBinder component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
