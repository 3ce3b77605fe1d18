/*
 * Binds the close button, refresh layout and list of a CandyListDialog from its layout by id, and
 * clears all three fields again in unbind. The binding holds the dialog until unbind runs, and
 * after that any further unbind call throws.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout;

public class CandyListDialog_ViewBinding implements Unbinder {
  public CandyListDialog target;

  @UiThread
  public CandyListDialog_ViewBinding(CandyListDialog target, View source) {
    this.target = target;

    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    // The refresh layout and the list are cast to the project's own widget classes, so the layout
    // must declare views compatible with them or binding throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandyListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
