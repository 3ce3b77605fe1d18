/*
 * Looks up the refresh layout and recycler view by id and assigns them to the fragment's fields;
 * unbind clears both and throws on a second call.
 */
package com.bramelix.yingsi.ui.activitys.account.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout;

public class LoginRecommendUserFragment_ViewBinding implements Unbinder {
  public LoginRecommendUserFragment target;

  @UiThread
  public LoginRecommendUserFragment_ViewBinding(LoginRecommendUserFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the requested type, so initView never gets
    // a null view from here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRecommendUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }


}
