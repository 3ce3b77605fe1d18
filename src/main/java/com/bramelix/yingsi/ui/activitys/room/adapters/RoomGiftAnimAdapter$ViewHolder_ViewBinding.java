/*
 * Wires the eight views of a gift-animation row from an inflated layout into the holder's public
 * fields, and nulls them all on unbind. Each binding can be unbound once: unbind clears the holder
 * reference, and a second call throws.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomNicknameTextView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class RoomGiftAnimAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RoomGiftAnimAdapter.ViewHolder holder;

  @UiThread
  public RoomGiftAnimAdapter$ViewHolder_ViewBinding(RoomGiftAnimAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;
    // avatarBg is looked up as a plain View with no type check, which is enough because the
    // adapter only sets its background.
    holder.avatarBg = Utils.findRequiredView(source, R.id.avatar_bg, "field 'avatarBg'");
    // Looked up by the avatar_item_layout id. The call throws if source has no view with that id
    // or the view is not a CustomImageView.
    holder.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_item_layout, "field 'avatarView'", CustomImageView.class);
    holder.userLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'userLabel'", UserLabelTextView.class);
    holder.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vipIcon'", ImageView.class);
    holder.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nicknameView'", RoomNicknameTextView.class);
    holder.giftText = Utils.findRequiredViewAsType(source, R.id.gift_text, "field 'giftText'", TextView.class);
    holder.giftCount = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'giftCount'", TextView.class);
    holder.giftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'giftIcon'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGiftAnimAdapter.ViewHolder holder = this.holder;
    // Rejects a second unbind, since the holder reference was cleared by the first one.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.avatarBg = null;
    holder.avatarView = null;
    holder.userLabel = null;
    holder.vipIcon = null;
    holder.nicknameView = null;
    holder.giftText = null;
    holder.giftCount = null;
    holder.giftIcon = null;
  }
}
