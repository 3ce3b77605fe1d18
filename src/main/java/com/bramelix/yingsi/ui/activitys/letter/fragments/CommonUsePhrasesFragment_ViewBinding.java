/*
 * Binds the phrases fragment's RecyclerView field from its inflated view and nulls it on unbind.
 * The lookup throws when the id is missing or is not a RecyclerView. A second unbind throws
 * because target is already cleared.
 */
package com.bramelix.yingsi.ui.activitys.letter.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bramelix.yingsi.R;

public class CommonUsePhrasesFragment_ViewBinding implements Unbinder {
  public CommonUsePhrasesFragment target;

  @UiThread
  public CommonUsePhrasesFragment_ViewBinding(CommonUsePhrasesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_use_phraes_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonUsePhrasesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
