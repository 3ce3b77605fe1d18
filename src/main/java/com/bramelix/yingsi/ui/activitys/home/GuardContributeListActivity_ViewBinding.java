/*
 * Binds GuardContributeListActivity's ranking screen: a RecyclerView, a ColorSwipeRefreshLayout, a
 * layout for the user's own guard info, and a bottom bar with ranking text, avatar, nickname,
 * gender icon, tops text and a shadow line image. The give-gift button and the bottom avatar both
 * send clicks to the same onViewClicked(View), so the activity must branch on the view passed in.
 * The two clickable views are also kept here so unbind can remove their listeners after nulling
 * the activity's ten fields.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class GuardContributeListActivity_ViewBinding implements Unbinder {
  public GuardContributeListActivity target;

  /**
   * Kept so unbind can remove the give-gift listener after the activity's giveGiftBtnTextView has
   * been nulled.
   */
  public View giveGiftView;

  public View bottomAvatarView;

  @UiThread
  public GuardContributeListActivity_ViewBinding(final GuardContributeListActivity target,
      View source) {
    this.target = target;

    View view;
    // The id spelled recyler_view must match the layout resource exactly. Changing the spelling
    // here alone makes this required lookup throw at runtime.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    target.myGuardInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_guard_info_layout, "field 'myGuardInfoLayout'", RelativeLayout.class);
    // The button is cast to TextView. If the layout puts another widget class at tv_give_gift_btn,
    // castView throws IllegalStateException during binding.
    view = Utils.findRequiredView(source, R.id.tv_give_gift_btn, "field 'giveGiftBtnTextView' and method 'onViewClicked'");
    target.giveGiftBtnTextView = Utils.castView(view, R.id.tv_give_gift_btn, "field 'giveGiftBtnTextView'", TextView.class);
    giveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomRankingTextView = Utils.findRequiredViewAsType(source, R.id.bottom_ranking_text, "field 'bottomRankingTextView'", TextView.class);
    // The avatar must be an AvatarLayout in the layout, or the cast throws. Its clicks reach the
    // same handler as the give-gift button.
    view = Utils.findRequiredView(source, R.id.bottom_avatar_layout, "field 'bottomAvatarLayout' and method 'onViewClicked'");
    target.bottomAvatarLayout = Utils.castView(view, R.id.bottom_avatar_layout, "field 'bottomAvatarLayout'", AvatarLayout.class);
    bottomAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining bottom-bar views are display only, so unbind nulls them and has no listener to
    // remove.
    target.bottomUserNicknameTextView = Utils.findRequiredViewAsType(source, R.id.bottom_user_nickname_text, "field 'bottomUserNicknameTextView'", TextView.class);
    target.bottomGenderImageView = Utils.findRequiredViewAsType(source, R.id.bottom_gender_image_view, "field 'bottomGenderImageView'", ImageView.class);
    target.bottomTopsTextView = Utils.findRequiredViewAsType(source, R.id.bottom_tops_text, "field 'bottomTopsTextView'", TextView.class);
    target.lineShadowImageView = Utils.findRequiredViewAsType(source, R.id.line_shadow_image_view, "field 'lineShadowImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardContributeListActivity target = this.target;
    // Throws on a repeated unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.myGuardInfoLayout = null;
    target.giveGiftBtnTextView = null;
    target.bottomRankingTextView = null;
    target.bottomAvatarLayout = null;
    target.bottomUserNicknameTextView = null;
    target.bottomGenderImageView = null;
    target.bottomTopsTextView = null;
    target.lineShadowImageView = null;

    // Removing these two listeners releases the activity that each anonymous listener captured.
    giveGiftView.setOnClickListener(null);
    giveGiftView = null;
    bottomAvatarView.setOnClickListener(null);
    bottomAvatarView = null;
  }
}
