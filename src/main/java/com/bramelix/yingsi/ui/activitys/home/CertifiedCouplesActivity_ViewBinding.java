/*
 * Binds a CertifiedCouplesActivity to its layout. Three views are both stored in activity fields
 * and made clickable: the two couple avatars and the matchmaker avatar, each sending taps to
 * onViewClicked through a debounced listener. The other views, such as nickname and date texts,
 * cards and decorative images, are stored only. The three clickable views are also kept in this
 * object's fields, because unbind must detach their listeners after it nulls every activity field.
 * Construction fails at the first required id that is missing or has the wrong type.
 */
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

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.AnimImageView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;

public class CertifiedCouplesActivity_ViewBinding implements Unbinder {
  public CertifiedCouplesActivity target;

  public View coupleMAvatarClickView;

  public View coupleWAvatarClickView;

  public View certifiedMakerAvatarClickView;

  @UiThread
  public CertifiedCouplesActivity_ViewBinding(CertifiedCouplesActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, which is why the description names both,
    // so an error points at both uses.
    view = Utils.findRequiredView(source, R.id.couple_m_avatar_image_view, "field 'coupleMAvatarImageView' and method 'onViewClicked'");
    // castView checks that the found view is an AvatarLayout and fails with a message naming this
    // field if it is not.
    target.coupleMAvatarImageView = Utils.castView(view, R.id.couple_m_avatar_image_view, "field 'coupleMAvatarImageView'", AvatarLayout.class);
    // The same view object goes into the activity field and this field. unbind nulls the
    // activity's copy first, so this one is what still lets it remove the listener.
    coupleMAvatarClickView = view;
    // The three avatars share onViewClicked, so the activity must tell them apart from the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.coupleMNicknameView = Utils.findRequiredViewAsType(source, R.id.couple_m_nickname_view, "field 'coupleMNicknameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.couple_w_avatar_image_view, "field 'coupleWAvatarImageView' and method 'onViewClicked'");
    target.coupleWAvatarImageView = Utils.castView(view, R.id.couple_w_avatar_image_view, "field 'coupleWAvatarImageView'", AvatarLayout.class);
    coupleWAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.coupleWNicknameView = Utils.findRequiredViewAsType(source, R.id.couple_w_nickname_view, "field 'coupleWNicknameView'", TextView.class);
    target.loveTimeTextView = Utils.findRequiredViewAsType(source, R.id.love_time_text_view, "field 'loveTimeTextView'", TextView.class);
    target.certifiedCoupleDateTextView = Utils.findRequiredViewAsType(source, R.id.certified_couple_date_text_view, "field 'certifiedCoupleDateTextView'", TextView.class);
    target.certifiedMakerGenderTextView = Utils.findRequiredViewAsType(source, R.id.certified_maker_gender_text_view, "field 'certifiedMakerGenderTextView'", TextView.class);
    // Unlike the couple avatars, the matchmaker avatar is cast to CustomImageView.
    view = Utils.findRequiredView(source, R.id.certified_maker_avatar_image_view, "field 'certifiedMakerAvatarImageView' and method 'onViewClicked'");
    target.certifiedMakerAvatarImageView = Utils.castView(view, R.id.certified_maker_avatar_image_view, "field 'certifiedMakerAvatarImageView'", CustomImageView.class);
    certifiedMakerAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, every view is only stored, with no click wiring.
    target.certifiedMakerGradeLayout = Utils.findRequiredViewAsType(source, R.id.certified_maker_grade_layout, "field 'certifiedMakerGradeLayout'", MatchmakerGradeLayout.class);
    target.certifiedMakerNicknameTextView = Utils.findRequiredViewAsType(source, R.id.certified_maker_nickname_text_view, "field 'certifiedMakerNicknameTextView'", TextView.class);
    target.certifiedCoupleDateLayout = Utils.findRequiredViewAsType(source, R.id.certified_couple_date_layout, "field 'certifiedCoupleDateLayout'", LinearLayout.class);
    target.coupleCardLayout = Utils.findRequiredViewAsType(source, R.id.couple_card_layout, "field 'coupleCardLayout'", LinearLayout.class);
    target.coupleRootImageView = Utils.findRequiredViewAsType(source, R.id.couple_root_image_view, "field 'coupleRootImageView'", ImageView.class);
    target.coupleLoveImageView = Utils.findRequiredViewAsType(source, R.id.couple_love_image_view, "field 'coupleLoveImageView'", ImageView.class);
    target.coupleLoveHeartImageView = Utils.findRequiredViewAsType(source, R.id.couple_love_heart_image_view, "field 'coupleLoveHeartImageView'", ImageView.class);
    // The rules image is stored as an AnimImageView, so the activity can use that widget's own
    // methods on it.
    target.coupleRulesImageView = Utils.findRequiredViewAsType(source, R.id.couple_rules_image_view, "field 'coupleRulesImageView'", AnimImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedCouplesActivity target = this.target;
    // Nulling target first makes a repeat unbind throw here before it reaches the cleared click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is cleared, including the three clickable ones, so the
    // activity holds no views after unbind.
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

    // Removing the listeners releases their captured activity reference from these views.
    coupleMAvatarClickView.setOnClickListener(null);
    coupleMAvatarClickView = null;
    coupleWAvatarClickView.setOnClickListener(null);
    coupleWAvatarClickView = null;
    certifiedMakerAvatarClickView.setOnClickListener(null);
    certifiedMakerAvatarClickView = null;
  }
}
