/*
 * Binds the single SwipeMenuRecyclerView with id main_recycler_view into
 * HomeLetterFragment.mRecyclerView and clears that field on unbind.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HomeLetterFragment_ViewBinding implements Unbinder {
  public HomeLetterFragment target;

  @UiThread
  public HomeLetterFragment_ViewBinding(HomeLetterFragment target, View source) {
    this.target = target;

    // The lookup fails if the view is missing from source or is not a SwipeMenuRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLetterFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
