/*
 * Connects the dialog's wheel fields to views found by id in the source view. Clicks on the done
 * button go through a debouncing listener to onViewClicked. unbind clears the fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.bramelix.yingsi.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.addapp.pickers.widget.WheelView;

import com.ixriza.xgq.R;

public class XgqBetweenChoiceDialog_ViewBinding implements Unbinder {
    public XgqBetweenChoiceDialog target;

    public View doneBtnView;

    @UiThread public XgqBetweenChoiceDialog_ViewBinding(final XgqBetweenChoiceDialog target,
                                                        View source) {
        // findRequiredView fails at bind time if an id is absent from the layout.
        this.target = target; target.firstWheelView =
            Utils.findRequiredViewAsType(source, R.id.first_wheel_view, "field 'firstWheelView'",
                WheelView.class); target.secondWheelView =
            Utils.findRequiredViewAsType(source, R.id.second_wheel_view, "field 'secondWheelView'",
                WheelView.class); View view = Utils.findRequiredView(source, R.id.done_btn, "method 'onViewClicked'"); doneBtnView = view; view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        XgqBetweenChoiceDialog target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind throw. Afterwards the dialog's
        // wheel fields are null.
        this.target = null; target.firstWheelView = null; target.secondWheelView = null;

        doneBtnView.setOnClickListener(null);
        doneBtnView = null;
    }
}
