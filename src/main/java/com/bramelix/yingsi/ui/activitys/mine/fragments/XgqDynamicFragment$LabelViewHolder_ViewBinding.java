/*
 * Looks up the topic bar's list by id, assigns it into the LabelViewHolder and nulls it on unbind.
 * Unbind works once; a second call throws.
 */
package com.bramelix.yingsi.ui.activitys.mine.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class XgqDynamicFragment$LabelViewHolder_ViewBinding implements Unbinder {
  private XgqDynamicFragment.LabelViewHolder holder;

  @UiThread
  public XgqDynamicFragment$LabelViewHolder_ViewBinding(XgqDynamicFragment.LabelViewHolder holder,
      View source) {
    this.holder = holder;

    // The lookup is scoped to the header view passed as source, so it finds that header's list and
    // not the fragment's feed list with the same id.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    XgqDynamicFragment.LabelViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.recyclerView = null;
  }
}
