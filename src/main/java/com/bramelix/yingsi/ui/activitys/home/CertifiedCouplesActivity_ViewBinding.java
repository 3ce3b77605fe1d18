package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.AnimImageView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;

/**
 * Three avatar views are both fields and click targets, all routed to onViewClicked with the
 * tapped view. The remaining views are plain fields.
 */
public class CertifiedCouplesActivity_ViewBinding implements Unbinder {
  public CertifiedCouplesActivity target;

  public View coupleMAvatarClickView;

  public View coupleWAvatarClickView;

  public View certifiedMakerAvatarClickView;

  @UiThread
  public CertifiedCouplesActivity_ViewBinding(CertifiedCouplesActivity target, View source) {
    this.target = target;

    View view;
    // For click-target fields the view is looked up once. It is then cast to the field type and
    // given the listener, so field and click view are the same object.
    view = Utils.findRequiredView(source, 2131231323, "field 'coupleMAvatarImageView' and method 'onViewClicked'");
    // castView throws if the view at this id is not an AvatarLayout, and the error message names
    // the field.
    target.coupleMAvatarImageView = Utils.castView(view, 2131231323, "field 'coupleMAvatarImageView'", AvatarLayout.class);
    coupleMAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.coupleMNicknameView = Utils.findRequiredViewAsType(source, 2131231324, "field 'coupleMNicknameView'", TextView.class);
    view = Utils.findRequiredView(source, 2131231330, "field 'coupleWAvatarImageView' and method 'onViewClicked'");
    target.coupleWAvatarImageView = Utils.castView(view, 2131231330, "field 'coupleWAvatarImageView'", AvatarLayout.class);
    coupleWAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.coupleWNicknameView = Utils.findRequiredViewAsType(source, 2131231331, "field 'coupleWNicknameView'", TextView.class);
    target.loveTimeTextView = Utils.findRequiredViewAsType(source, 2131232062, "field 'loveTimeTextView'", TextView.class);
    target.certifiedCoupleDateTextView = Utils.findRequiredViewAsType(source, 2131231174, "field 'certifiedCoupleDateTextView'", TextView.class);
    target.certifiedMakerGenderTextView = Utils.findRequiredViewAsType(source, 2131231177, "field 'certifiedMakerGenderTextView'", TextView.class);
    // The matchmaker avatar is cast to CustomImageView, not AvatarLayout like the couple avatars.
    // Changing its widget type means changing this cast.
    view = Utils.findRequiredView(source, 2131231176, "field 'certifiedMakerAvatarImageView' and method 'onViewClicked'");
    target.certifiedMakerAvatarImageView = Utils.castView(view, 2131231176, "field 'certifiedMakerAvatarImageView'", CustomImageView.class);
    certifiedMakerAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.certifiedMakerGradeLayout = Utils.findRequiredViewAsType(source, 2131231178, "field 'certifiedMakerGradeLayout'", MatchmakerGradeLayout.class);
    target.certifiedMakerNicknameTextView = Utils.findRequiredViewAsType(source, 2131231179, "field 'certifiedMakerNicknameTextView'", TextView.class);
    target.certifiedCoupleDateLayout = Utils.findRequiredViewAsType(source, 2131231173, "field 'certifiedCoupleDateLayout'", LinearLayout.class);
    target.coupleCardLayout = Utils.findRequiredViewAsType(source, 2131231316, "field 'coupleCardLayout'", LinearLayout.class);
    target.coupleRootImageView = Utils.findRequiredViewAsType(source, 2131231326, "field 'coupleRootImageView'", ImageView.class);
    target.coupleLoveImageView = Utils.findRequiredViewAsType(source, 2131231322, "field 'coupleLoveImageView'", ImageView.class);
    target.coupleLoveHeartImageView = Utils.findRequiredViewAsType(source, 2131231321, "field 'coupleLoveHeartImageView'", ImageView.class);
    target.coupleRulesImageView = Utils.findRequiredViewAsType(source, 2131231329, "field 'coupleRulesImageView'", AnimImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedCouplesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupleMAvatarImageView = null;
    target.coupleMNicknameView = null;
    target.coupleWAvatarImageView = null;
    target.coupleWNicknameView = null;
    target.loveTimeTextView = null;
    target.certifiedCoupleDateTextView = null;
    target.certifiedMakerGenderTextView = null;
    target.certifiedMakerAvatarImageView = null;
    target.certifiedMakerGradeLayout = null;
    target.certifiedMakerNicknameTextView = null;
    target.certifiedCoupleDateLayout = null;
    target.coupleCardLayout = null;
    target.coupleRootImageView = null;
    target.coupleLoveImageView = null;
    target.coupleLoveHeartImageView = null;
    target.coupleRulesImageView = null;

    // These click views are the same objects as the avatar fields cleared above. Here only the
    // listener is removed and the extra reference dropped.
    coupleMAvatarClickView.setOnClickListener(null);
    coupleMAvatarClickView = null;
    coupleWAvatarClickView.setOnClickListener(null);
    coupleWAvatarClickView = null;
    certifiedMakerAvatarClickView.setOnClickListener(null);
    certifiedMakerAvatarClickView = null;
  }
}
