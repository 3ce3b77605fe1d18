/*
 * Finds the ten views that SelectUserCardActivity declares with @BindView by resource id in the
 * given root view, and assigns them to its public fields; unbind nulls them all again. Every
 * lookup except mEmptyLayout is also checked against the field's declared class, and mEmptyLayout
 * is stored as a plain View. The constructor must complete before initViews runs, because
 * initViews uses these fields straight away without null checks.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.ClearableEditText;

public class SelectUserCardActivity_ViewBinding implements Unbinder {
  public SelectUserCardActivity target;

  @UiThread
  public SelectUserCardActivity_ViewBinding(SelectUserCardActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception raised when the id is missing from the layout
    // or the view has the wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", FrameLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.searchEditView, "field 'searchEditView'", ClearableEditText.class);
    target.searchShowView = Utils.findRequiredViewAsType(source, R.id.searchShowView, "field 'searchShowView'", TextView.class);
    target.searchResultEmptyLayout = Utils.findRequiredViewAsType(source, R.id.searchResultEmptyLayout, "field 'searchResultEmptyLayout'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.mEmptyLayout, "field 'mEmptyLayout'");
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.mEmptyTextView, "field 'mEmptyTextView'", TextView.class);
    target.mEmptyIconView = Utils.findRequiredViewAsType(source, R.id.mEmptyIconView, "field 'mEmptyIconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserCardActivity target = this.target;
    // Because target is nulled next, calling unbind a second time throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.searchLayout = null;
    target.searchEditView = null;
    target.searchShowView = null;
    target.searchResultEmptyLayout = null;
    target.btnCancel = null;
    target.mEmptyLayout = null;
    target.mEmptyTextView = null;
    target.mEmptyIconView = null;
  }
}
