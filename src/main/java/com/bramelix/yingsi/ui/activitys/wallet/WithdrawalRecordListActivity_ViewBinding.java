/*
 * Binds a WithdrawalRecordListActivity to its layout. It stores a withdrawal text view, the record
 * recycler view and an empty-state text view in the activity's fields, and nulls them again on
 * unbind. No click listeners are attached, so unbind only has to clear fields.
 */
package com.bramelix.yingsi.ui.activitys.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class WithdrawalRecordListActivity_ViewBinding implements Unbinder {
  public WithdrawalRecordListActivity target;

  @UiThread
  public WithdrawalRecordListActivity_ViewBinding(WithdrawalRecordListActivity target,
      View source) {
    this.target = target;

    target.mWithdrawalValue = Utils.findRequiredViewAsType(source, R.id.txt_withdrawal, "field 'mWithdrawalValue'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordListActivity target = this.target;
    // target is nulled below on the first unbind, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawalValue = null;
    target.mRecyclerView = null;
    target.mEmptyText = null;
  }
}
