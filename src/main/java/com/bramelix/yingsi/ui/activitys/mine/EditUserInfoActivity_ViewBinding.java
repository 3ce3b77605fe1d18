/*
 * Assigns the activity's four text views and the avatar image view from the source view. It routes
 * clicks on the avatar and on four layout rows to onViewClicked. The five clickable views are kept
 * in fields only so that unbind can detach their listeners. unbind nulls the activity's fields and
 * this object's view references, and throws if called a second time.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
	public EditUserInfoActivity activity;

	public View editAvatarView;
	public View nicknameLayout;
	public View sexLayout;
	public View birthdayLayout;
	public View tradesLayout;

	@UiThread
	public EditUserInfoActivity_ViewBinding(EditUserInfoActivity activity, View source) {
		this.activity = activity;

		View view;
		// The avatar view is looked up once and serves as both the editUserView field and a click
		// target. castView then checks that it is an ImageView.
		this.editAvatarView = view = Utils.findRequiredView(source, R.id.edit_user_view, "field 'editUserView' and method 'onViewClicked'");
		activity.editUserView = Utils.castView(view, R.id.edit_user_view, "field 'editUserView'", ImageView.class);
		// DebouncingOnClickListener drops further clicks until it re-enables on the next
		// main-thread pass, so a double tap calls onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});

		activity.userNicknameView = Utils.findRequiredViewAsType(source, R.id.user_nickname_view, "field 'userNicknameView'", TextView.class);
		activity.userSexView = Utils.findRequiredViewAsType(source, R.id.user_sex_view, "field 'userSexView'", TextView.class);
		activity.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_view, "field 'birthdayView'", TextView.class);
		activity.tradesView = Utils.findRequiredViewAsType(source, R.id.trades_view, "field 'tradesView'", TextView.class);
		// The layout rows get no activity field. They are stored here only so unbind can remove
		// their listeners.
		this.nicknameLayout = view = Utils.findRequiredView(source, R.id.user_nickname_layout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		this.sexLayout = view = Utils.findRequiredView(source, R.id.user_sex_layout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		this.birthdayLayout = view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		this.tradesLayout = view = Utils.findRequiredView(source, R.id.trades_layout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		EditUserInfoActivity activity = this.activity;
		// The activity reference is cleared on the first call, so a second unbind throws instead
		// of running the clearing twice.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;

		activity.editUserView = null;
		activity.userNicknameView = null;
		activity.userSexView = null;
		activity.birthdayView = null;
		activity.tradesView = null;

		// Listeners are removed before the references are dropped; otherwise the views would keep
		// calling onViewClicked on an unbound activity.
		editAvatarView.setOnClickListener(null);
		editAvatarView = null;
		nicknameLayout.setOnClickListener(null);
		nicknameLayout = null;
		sexLayout.setOnClickListener(null);
		sexLayout = null;
		birthdayLayout.setOnClickListener(null);
		birthdayLayout = null;
		tradesLayout.setOnClickListener(null);
		tradesLayout = null;
	}
}
