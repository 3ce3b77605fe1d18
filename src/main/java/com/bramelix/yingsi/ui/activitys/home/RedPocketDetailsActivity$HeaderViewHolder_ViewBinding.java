/*
 * Fills the five header views of RedPocketDetailsActivity.HeaderViewHolder from an inflated header
 * layout, and unbind nulls them again. The holder's constructor triggers this through
 * ButterKnife.bind, so the view passed there must contain each of the ids below.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.ixriza.xgq.R;

public class RedPocketDetailsActivity$HeaderViewHolder_ViewBinding implements Unbinder {
    public RedPocketDetailsActivity.HeaderViewHolder target;

    @UiThread
    public RedPocketDetailsActivity$HeaderViewHolder_ViewBinding(RedPocketDetailsActivity.HeaderViewHolder headerViewHolder, View view) {
        this.target = headerViewHolder;
        // Throws if the header view lacks this id or the found view is not a TextView.
        headerViewHolder.whoTaskYsView = Utils.findRequiredViewAsType(view, R.id.who_task_ys_view, "field 'whoTaskYsView'", TextView.class);
        headerViewHolder.taskYsAmountView = Utils.findRequiredViewAsType(view, R.id.task_ys_amount_view, "field 'taskYsAmountView'", TextView.class);
        headerViewHolder.bgRedPocketRectangleLayout = Utils.findRequiredViewAsType(view, R.id.bg_red_pocket_rectangle_layout, "field 'bgRedPocketRectangleLayout'", RelativeLayout.class);
        headerViewHolder.userAvatarView = Utils.findRequiredViewAsType(view, R.id.user_avatar_view, "field 'userAvatarView'", CustomRoundedImageView.class);
        headerViewHolder.numberRedPocketReceiveView = Utils.findRequiredViewAsType(view, R.id.number_red_pocket_receive_view, "field 'numberRedPocketReceiveView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPocketDetailsActivity.HeaderViewHolder headerViewHolder = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (headerViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        headerViewHolder.whoTaskYsView = null;
        headerViewHolder.taskYsAmountView = null;
        headerViewHolder.bgRedPocketRectangleLayout = null;
        headerViewHolder.userAvatarView = null;
        headerViewHolder.numberRedPocketReceiveView = null;
    }
}
