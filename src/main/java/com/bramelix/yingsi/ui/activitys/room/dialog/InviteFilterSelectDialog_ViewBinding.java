/*
 * Binds three selectable rows and three icons of an InviteFilterSelectDialog from its layout by
 * id. unbind clears all six fields and the dialog reference, and any call after the first throws
 * because that reference is already null.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class InviteFilterSelectDialog_ViewBinding implements Unbinder {
  public InviteFilterSelectDialog target;

  @UiThread
  public InviteFilterSelectDialog_ViewBinding(InviteFilterSelectDialog target, View source) {
    this.target = target;

    // The three rows are bound with findRequiredView, which checks only that the id exists and
    // makes no type cast.
    target.mItemAll = Utils.findRequiredView(source, R.id.item_all, "field 'mItemAll'");
    target.mItemMan = Utils.findRequiredView(source, R.id.item_man, "field 'mItemMan'");
    target.mItemWomen = Utils.findRequiredView(source, R.id.item_women, "field 'mItemWomen'");
    target.mIconAll = Utils.findRequiredViewAsType(source, R.id.icon_all, "field 'mIconAll'", ImageView.class);
    // The field names say man and women, but the ids bound here are icon_boy and icon_girl; keep
    // this pairing when renaming layout ids.
    target.mIconMan = Utils.findRequiredViewAsType(source, R.id.icon_boy, "field 'mIconMan'", ImageView.class);
    target.mIconWomen = Utils.findRequiredViewAsType(source, R.id.icon_girl, "field 'mIconWomen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFilterSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAll = null;
    target.mItemMan = null;
    target.mItemWomen = null;
    target.mIconAll = null;
    target.mIconMan = null;
    target.mIconWomen = null;
  }
}
