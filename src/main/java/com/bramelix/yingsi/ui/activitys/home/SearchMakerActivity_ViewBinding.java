/*
 * Wires the search screen: the result list, the search input, the not-found label, and two
 * clickable views whose clicks both go to the activity's onViewClicked, which must tell them apart
 * by the view it receives. The clickable views are also kept in this binding's own fields so
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class SearchMakerActivity_ViewBinding implements Unbinder {
  public SearchMakerActivity target;

  /**
   * Kept here as well as on the activity so unbind can still reach the view after target's field
   * is nulled.
   */
  public View btnCancelView;

  public View clearIconView;

  @UiThread
  public SearchMakerActivity_ViewBinding(SearchMakerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.search_edt_view, "field 'mSearchTextView'", EditText.class);
    // Found as a plain View first so the same instance can be cast for the field and also given
    // the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_icon, "field 'mClearIcon' and method 'onViewClicked'");
    target.mClearIcon = Utils.castView(view, R.id.clear_icon, "field 'mClearIcon'", ImageView.class);
    clearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserNoFoundView = Utils.findRequiredViewAsType(source, R.id.searchd_id_user_nofound, "field 'mUserNoFoundView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMakerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSearchTextView = null;
    target.btnCancel = null;
    target.mClearIcon = null;
    target.mUserNoFoundView = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // referencing the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    clearIconView.setOnClickListener(null);
    clearIconView = null;
  }
}
