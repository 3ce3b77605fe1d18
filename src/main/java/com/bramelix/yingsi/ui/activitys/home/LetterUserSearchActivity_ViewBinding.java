/*
 * Binds LetterUserSearchActivity's search screen: an EditText for keywords, a clear icon, a
 * CustomRecyclerView for results and a not-found label are stored in the activity. The clear icon
 * and the back button both send clicks to onViewsClick(View), which tells them apart by the view
 * it receives. unbind nulls the four fields and detaches both listeners.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class LetterUserSearchActivity_ViewBinding implements Unbinder {
  public LetterUserSearchActivity target;

  public View clearIconView;

  public View backView;

  @UiThread
  public LetterUserSearchActivity_ViewBinding(final LetterUserSearchActivity target, View source) {
    this.target = target;

    View view;
    // The search field is looked up before any listener is attached, so a missing et_search_keys
    // fails before either click can reach the activity.
    target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.et_search_keys, "field 'mSearchTextView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'mClearIcon' and method 'onViewsClick'");
    target.mClearIcon = Utils.castView(view, R.id.iv_search_clear, "field 'mClearIcon'", ImageView.class);
    clearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mUserNoFoundView = Utils.findRequiredViewAsType(source, R.id.user_not_found, "field 'mUserNoFoundView'", TextView.class);
    // The back button has no matching activity field and is bound only for its click. backView is
    // therefore the only reference to it, and unbind detaches its listener through that field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewsClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterUserSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTextView = null;
    target.mClearIcon = null;
    target.mRecyclerView = null;
    target.mUserNoFoundView = null;

    // Both listeners capture the activity, so both must be cleared here to release it.
    clearIconView.setOnClickListener(null);
    clearIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
