/*
 * Binds the image detail screen. The back button is stored on the activity and given a debounced
 * listener that calls onViewClicked, and the view pager is stored as mViewPager. unbind clears
 * both fields and then the listener.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.HackyViewPager;

public class LetterImageDetailActivity_ViewBinding implements Unbinder {
    public LetterImageDetailActivity target;

    public View backBtnView;

    @UiThread
    public LetterImageDetailActivity_ViewBinding(LetterImageDetailActivity target, View source) {
        this.target = target;

        View view;
        // The back button is looked up before the pager, so a missing back_btn id throws before
        // mViewPager is set.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LetterImageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.mViewPager = null;

        // Removed last, after target's fields, using the binding's own reference because
        // target.backBtn is already null at this point.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
