/*
 * Binds a title text, a list and a close button of a RoomInviteGroupListDialog by id. It uses the
 * same three ids and field names as the group list dialog binding, so both dialogs can use layouts
 * with that shape. unbind nulls the fields once and throws on any later call.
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

public class RoomInviteGroupListDialog_ViewBinding implements Unbinder {
  public RoomInviteGroupListDialog target;

  @UiThread
  public RoomInviteGroupListDialog_ViewBinding(RoomInviteGroupListDialog target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", CustomRecyclerView.class);
    // btn_close is cast to ImageView, so the layout must not declare it as another view type.
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteGroupListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mBtnClose = null;
  }
}
