/*
 * Fills the four public view fields of UserItemViewBinder.ViewHolder by id from the row's root
 * view, and unbind sets them back to null. No click listeners are attached here, so unbind only
 * has fields to clear.
 */
package com.bramelix.yingsi.ui.activitys.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.NickNameTextView;
import com.bramelix.yingsi.ui.widget.UserAvatarView;

public class UserItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public UserItemViewBinder.ViewHolder target;

    @UiThread
    public UserItemViewBinder$ViewHolder_ViewBinding(UserItemViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class, so a
        // layout mismatch fails when the holder is created rather than later when data is bound.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'avatar'", UserAvatarView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'nickname'", NickNameTextView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserItemViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind throws at the check above.
        this.target = null;

        target.avatar = null;
        target.nickname = null;
        target.followBtn = null;
        target.tipText = null;
    }
}
