/*
 * Binds a title text, a list and a close button of a RoomGroupListDialog from its layout by id,
 * and unbind sets those fields back to null. The dialog reference is cleared on the first unbind,
 * so the binding cannot be released twice.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class RoomGroupListDialog_ViewBinding implements Unbinder {
  public RoomGroupListDialog target;

  @UiThread
  public RoomGroupListDialog_ViewBinding(RoomGroupListDialog target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
    // The list must be compatible with CustomRecyclerView, or findRequiredViewAsType throws during
    // binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGroupListDialog target = this.target;
    // Throwing here stops a second unbind from running after the views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mBtnClose = null;
  }
}
