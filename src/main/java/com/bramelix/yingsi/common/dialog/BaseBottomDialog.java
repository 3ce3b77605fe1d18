package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ixriza.app.lib.dialog.XqBaseDialog;

/**
 * Dialog pinned to the bottom of the screen at full width. The content comes from
 * provideContentView(), which by default inflates getContentLayout(); both run from this
 * constructor, so subclasses find their views as soon as super(context) returns.
 */
public class BaseBottomDialog extends XqBaseDialog {

    public BaseBottomDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = provideContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Layout inflated as the content; 0 means the subclass provides its view itself.
     */
    public int getContentLayout() {
        return 0;
    }

    public View provideContentView() {
        int layoutId = getContentLayout();
        return layoutId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutId, null);
    }
}
