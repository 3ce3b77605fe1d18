/*
 * Daily sign-in dialog. The constructor loads the day list and status from MineApi into a
 * six-column grid, and the sign button sends a sign-in unless today is already marked as signed. A
 * successful sign-in stores the new flag in SignInSp, shows the result as a toast or a
 * SignInRewardDialog, and reloads the grid. The dialog closes only through its close button or
 * when loading fails. isSigned drives both the button text and the guard in doSignIn, and
 * mRemarkList holds the rule text for SignInRuleDialog once the first load returns.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.bramelix.yingsi.core.bo.mine.SignInDataEntity;
import com.bramelix.yingsi.core.bo.mine.SignInEntity;
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity;
import com.bramelix.yingsi.core.sp.SignInSp;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog;
import unnamed.MineApi;
import unnamed.BaseItemAdapter;
import unnamed.ApiCallback2;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;

/**
 * 签到
 */
public class SignInDialog extends BaseCenterDialog {

    private final SignInAdapter mAdapter;
    /**
     * Grid column count, also used by the adapter to find the edges of each row.
     */
    private final int mSpanCount = 6;
    private final ImageView closeBtn;
    private final TextView signInDaysTv;
    private final ImageView ruleIv;
    private final RecyclerView recyclerView;
    private final TextView signInBtn;
    /**
     * Set only through setActivity and handed to LoadingDialog.show in doSignIn; it stays null if
     * setActivity is never called.
     */
    private Activity mActivity;
    /**
     * Null until getSignInData succeeds, so a rule dialog opened before that receives null.
     */
    private List<String> mRemarkList;

    private boolean isSigned = false;

    public SignInDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeBtn = findViewById(R.id.close_btn);
        signInDaysTv = findViewById(R.id.sign_days_tv);
        ruleIv = findViewById(R.id.rule_btn);
        recyclerView = findViewById(R.id.list);
        signInBtn = findViewById(R.id.sign_btn);

        closeBtn.setOnClickListener(view -> dismiss());
        ruleIv.setOnClickListener(view -> showSignInRuleDialog());
        signInBtn.setOnClickListener(view -> doSignIn());

        // The grid starts empty and fills when getSignInData returns.
        List<SignInEntity> list = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(context, mSpanCount));
        mAdapter = new SignInAdapter(list);
        recyclerView.setAdapter(mAdapter);

        getSignInData();
    }

    private void doSignIn() {

        // Local guard that skips the request when the last load or sign-in reported today as
        // signed.
        if (isSigned) {
            ToastUtils.showCenteredToast("今日已签到过了");
            return;
        }

        LoadingDialog.show(mActivity, "正在签到");
        MineApi.signIn(new ApiCallback2<SignInResultDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, SignInResultDataEntity data) {

                LoadingDialog.dismiss();
                // The flag comes from the server reply instead of being set to true, so a refused
                // sign-in leaves the button in its unsigned state.
                isSigned = data.isSignIded();
                setSignedStatus();

                SignInSp.getInstance().setTodaySignIn(isSigned);

                showSignInResult(getContext(), data);
                // Reloads the days and text only on success, so that the grid and the day count
                // reflect the new sign-in.
                if (data.isSignInSuccessed()) {
                    getSignInData();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Closes only the loading dialog; the sign-in dialog stays open for another try.
                super.onFailure(e);
                LoadingDialog.dismiss();
            }
        });
    }

    private void getSignInData() {
        MineApi.getSignInData(new ApiCallback2<SignInDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, SignInDataEntity data) {
                mRemarkList = data.getRemarkList();
                // Each load overwrites isSigned with the server's view of today.
                setSigned(data.isTodaySignIn());
                if (mAdapter != null) {
                    mAdapter.setNewData(data.getDaysList());
                }
                setSignInDaysText(data.getSignIdDaysText());
                setSignedStatus();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // A failed load closes the whole dialog, since there is nothing to show.
                dismiss();
            }
        });
    }

    private void setSignInDaysText(String text) {
        signInDaysTv.setText(text);
    }

    /**
     * 设置按钮状态
     */
    private void setSignedStatus() {

        // Made visible here every time, whatever its starting state in the layout.
        signInBtn.setVisibility(View.VISIBLE);
        if (isSigned) {
            signInBtn.setBackgroundResource(R.drawable.b875207_round5);
            signInBtn.setText("已 签 到");
        } else {
            signInBtn.setBackgroundResource(R.drawable.f875207_round5);
            signInBtn.setText("签 到");
        }
    }

    /**
     * Static, so it can be called without a sign-in dialog instance.
     */
    public static void showSignInResult(Context context, @Nullable SignInResultDataEntity entity) {

        if (entity == null) return;
        // Without a reward, only the result text is toasted, and nothing is shown at all when that
        // text is empty.
        if (!entity.isHasReward()) {

            if (!TextUtils.isEmpty(entity.getSignInResText())) {
                ToastUtils.showCenteredToast(entity.getSignInResText());
            }
            return;
        }

        SignInRewardDialog rewardDialog = new SignInRewardDialog(context);
        rewardDialog.setData(entity);
        rewardDialog.show();
    }

    private void showSignInRuleDialog() {
        SignInRuleDialog ruleDialog = new SignInRuleDialog(getContext());
        ruleDialog.setData(mRemarkList);
        ruleDialog.show();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_sign_in;
    }

    public void setSigned(boolean signed) {
        this.isSigned = signed;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Inner rather than static, because convert reads mSpanCount from the dialog.
     */
    public class SignInAdapter extends BaseItemAdapter<SignInEntity> {
        public SignInAdapter(@Nullable List<SignInEntity> data) {
            super(R.layout.item_sign_in_layout, data);
        }

        @Override
        public void convert(BaseViewHolder helper, SignInEntity item) {

            // The position is recovered with indexOf, which finds the first equal item, so it
            // matches the row's index only while no two items are equal.
            int position = mData.indexOf(item);

            ImageView imageView = helper.getView(R.id.sign_icon);
            TextView textView = helper.getView(R.id.day_tv);
            textView.setText(item.getDayText());

            if (item.isSigned()) {
                imageView.setImageResource(R.drawable.sign_day_complete_icon);
                textView.setTextColor(ResourceUtils.getColor(R.color.txf2d5f1));
            } else {
                imageView.setImageResource(R.drawable.sign_day_incomplete_icon);
                textView.setTextColor(ResourceUtils.getColor(R.color.txb6b8bd));
            }

            ImageView leftLine = helper.getView(R.id.left_line_view);
            ImageView rightLine = helper.getView(R.id.right_line_view);

            // Connector lines are hidden at the edges of each row. With eight days, positions 0
            // and 6 lose the left line, position 5 loses the right line, and position 7, the last
            // item, loses the right line too.
            if (position % mSpanCount == 0) {
                leftLine.setVisibility(View.GONE);
            } else {
                leftLine.setVisibility(View.VISIBLE);
            }

            // 5 is the last column index only while mSpanCount is 6.
            if (position % mSpanCount == 5) {
                rightLine.setVisibility(View.GONE);
            } else {
                if (position + 1 == mData.size()) {
                    rightLine.setVisibility(View.GONE);
                } else {
                    rightLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
