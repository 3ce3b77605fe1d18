/*
 * Binds four views of a CandySendDialog (a content frame, a list, a title icon and a close button)
 * from its layout by id. unbind nulls the same four fields, which happens once, because the first
 * call clears the stored dialog and any later call throws.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class CandySendDialog_ViewBinding implements Unbinder {
  public CandySendDialog target;

  @UiThread
  public CandySendDialog_ViewBinding(CandySendDialog target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mTitleIconView = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'mTitleIconView'", ImageView.class);
    // The close button uses the id btn_candy_close rather than btn_close, so the layout must carry
    // that exact id.
    target.mBtnCloseView = Utils.findRequiredViewAsType(source, R.id.btn_candy_close, "field 'mBtnCloseView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The dialog is copied to a local before the field is nulled so its views can still be cleared
    // after the binding is marked released.
    CandySendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mRecyclerView = null;
    target.mTitleIconView = null;
    target.mBtnCloseView = null;
  }
}
