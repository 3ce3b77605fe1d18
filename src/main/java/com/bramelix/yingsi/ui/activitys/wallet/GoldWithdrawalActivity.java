/*
 * Opens the gold withdrawal screen only when a stored config flag allows cash requests; otherwise
 * it shows a configurable refusal dialog whose buttons may open links. The activity just hosts the
 * withdrawal fragment in the content frame and adds a toolbar entry for the records list. The
 * static helpers rely on the currently tracked activity and stored settings instead of a caller's
 * activity.
 */
package com.bramelix.yingsi.ui.activitys.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.NotAllowCashEntity;
import com.bramelix.yingsi.core.sp.SelfConfigSp;
import com.bramelix.yingsi.ui.activitys.wallet.fragment.GoldWithdrawalFragment;
import com.ixriza.app.lib.base.BaseLayoutActivity;

import unnamed.ConfirmDialog3;
import unnamed.AppLinkHelper;
import unnamed.ResourceUtils;

public class GoldWithdrawalActivity extends BaseLayoutActivity {

  @Override public int getContentLayoutId() {
    return R.layout.activity_gold_withdrawal2;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // replace runs on every onCreate, so after recreation the restored fragment in fl_content is
    // swapped for a fresh instance.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fl_content, new GoldWithdrawalFragment())
        .commit();

    applyWhiteToolbarStyle();
    getToolbar().addRightTextMenu(getResources().getString(R.string.txt_withdrawing_records), GoldWithdrawalActivity::openWithdrawalRecords);
  }

  public static void openWithdrawalRecords(View view) {
    WithdrawalRecordListActivity.launch(view.getContext());
  }

  public static void startWithdrawal(Context context) {
    boolean allowApplyCash = SelfConfigSp.getInstance().isAllowApplyCash();

    if (allowApplyCash) {
      Intent intent = new Intent(context, GoldWithdrawalActivity.class);
      context.startActivity(intent);
    } else {
      showNotAllowCashDialog();
    }
  }

  // 判断是否能提现的逻辑

  public static void showNotAllowCashDialog() {
    // The dialog needs a live activity; with none tracked the call does nothing.
    Activity activity = ActivityTracker.getActiveActivity();

    if (activity == null) return;

    NotAllowCashEntity entity = SelfConfigSp.getInstance().getNotAllowCashEntity();

    // With no stored entity or an empty title no dialog appears, so a refused withdrawal then has
    // no visible result.
    if (entity != null && !TextUtils.isEmpty(entity.getTitle())) {

      ConfirmDialog3 builder = new ConfirmDialog3(activity);
      builder.setTitle(entity.getTitle());
      builder.setContent("");
      builder.setNegativeButton(entity.getBtnCancelText());
      builder.setPositiveButton(entity.getBtnOkText());

      builder.contentView.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text));

      builder.setPositiveCallback(() -> handleOkAction(entity));
      builder.setNegativeCallback(() -> handleCancelAction(entity));

      builder.show();
    }
  }

  public static boolean handleOkAction(NotAllowCashEntity entity) {

    // The activity is looked up again at click time, so the link opens from whatever activity is
    // active then.
    final String okUrl = entity.getBtnOkUrl();

    if (!TextUtils.isEmpty(okUrl)) {
      AppLinkHelper.openLink(ActivityTracker.getActiveActivity(), okUrl);
    }

    // Returns false whether or not a link was opened.
    return false;
  }

  public static boolean handleCancelAction(NotAllowCashEntity entity) {

    // Same as handleOkAction, but reads the cancel button's URL.
    final String okUrl = entity.getBtnCancelUrl();

    if (!TextUtils.isEmpty(okUrl)) {
      AppLinkHelper.openLink(ActivityTracker.getActiveActivity(), okUrl);
    }

    return false;
  }
}
