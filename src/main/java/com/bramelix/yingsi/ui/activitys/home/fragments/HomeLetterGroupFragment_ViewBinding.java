/*
 * Butter Knife binding for HomeLetterGroupFragment. The constructor writes the group chat
 * RecyclerView into the fragment's field, and unbind clears it. unbind throws if it is called
 * twice.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class HomeLetterGroupFragment_ViewBinding implements Unbinder {
  public HomeLetterGroupFragment target;

  @UiThread
  public HomeLetterGroupFragment_ViewBinding(HomeLetterGroupFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view is not a RecyclerView.
    target.chatGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_chat_group_recycler_view, "field 'chatGroupRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLetterGroupFragment target = this.target;
    // target is null after the first unbind, so this turns a repeated call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatGroupRecyclerView = null;
  }
}
