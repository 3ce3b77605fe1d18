// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuItem): one button
// of a row's swipe menu.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public class SwipeMenuItem {
    final Context context;
    int backgroundColorRes;
    int imageRes;
    int width;
    int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(@ColorRes int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public SwipeMenuItem setImage(@DrawableRes int drawableRes) {
        imageRes = drawableRes;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
