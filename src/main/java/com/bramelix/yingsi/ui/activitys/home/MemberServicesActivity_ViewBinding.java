/*
 * Binds MemberServicesActivity's single RecyclerView from the layout's recyler_view id into the
 * activity's recyclerView field. No listeners are attached, so unbind only nulls that field and
 * guards against a second call.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class MemberServicesActivity_ViewBinding implements Unbinder {
  public MemberServicesActivity target;

  @UiThread
  public MemberServicesActivity_ViewBinding(MemberServicesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberServicesActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
