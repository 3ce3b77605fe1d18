/*
 * Binds LetterSessionListActivity's swipe-menu list and its empty-state layout from the inflated
 * view and clears both in unbind. No click handlers are set, so target is the only extra reference
 * kept.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LetterSessionListActivity_ViewBinding implements Unbinder {
  public LetterSessionListActivity target;

  @UiThread
  public LetterSessionListActivity_ViewBinding(LetterSessionListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    // mEmptyLayout is a plain View, so no type check runs, but a missing id still throws.
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.letter_session_empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing fields makes a second unbind throw.
    LetterSessionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
