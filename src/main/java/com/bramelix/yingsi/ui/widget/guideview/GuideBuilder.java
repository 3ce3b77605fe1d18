package com.bramelix.yingsi.ui.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemBinder;

/**
 * Collects the settings of a guide overlay: the view to highlight, the mask's alpha, the padding
 * and corner radius of the highlight, the views shown beside it and the visibility listener.
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int highTargetPadding;
    int highTargetCorner;
    OnVisibilityChangedListener visibilityListener;
    final List<ItemBinder> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Alpha of the black mask, 0..255.
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.visibilityListener = listener;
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
