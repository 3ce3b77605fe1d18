/*
 * Screen for entering an inviter's code, or for showing the inviter already linked. On start it
 * shows a loading view and asks InviteCodePresenter for the inviter. onInviteUserLoaded then
 * either shows that inviter, locks the input and fills in their code, or leaves the input open.
 * While the input is open, a text watcher enables submit only when text is present, and
 * submitInviteCode hands off to the presenter, whose view contract exposes the typed code through
 * getInputInviteCode.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.mine.InviteUserEntity;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.ixriza.xgq.R;

import unnamed.InviteCodePresenter;
import unnamed.InviteCodeView;
import unnamed.SimpleTextWatcher;

public class UserInviteCodeWriteActivity extends BaseLayoutActivity implements InviteCodeView {

    @BindView(R.id.input_content_layout)
    public LinearLayout inputContentLayout;
    @BindView(R.id.tips_text_layout)
    public RelativeLayout tipsTextLayout;
    @BindView(R.id.show_who_one_layout)
    public LinearLayout showWhoOneLayout;
    @BindView(R.id.share_invte_bg_border_view)
    public ImageView shareInvteBgBorderView;
    @BindView(R.id.invite_item_layout)
    public RelativeLayout inviteItemLayout;
    @BindView(R.id.join_weitu_get_more_money_btn)
    public TextView joinWeituGetMoreMoneyBtn;
    @BindView(R.id.submit_invite_code_btn)
    public TextView submitInviteCodeBtn;
    @BindView(R.id.invite_user_avatar_image_view)
    public CustomRoundedImageView inviteUserAvatarImageView;
    @BindView(R.id.invite_user_nick_name_text_view)
    public TextView inviteUserNickNameTextView;
    @BindView(R.id.how_much_ticket_text_view)
    public TextView howMuchTicketTextView;
    @BindView(R.id.invite_code_text_view)
    public EditText inviteCodeTextView;

    @BindView(R.id.operate_view)
    public TextView operateView;

    public InviteCodePresenter presenter;

    /**
     * True once an inviter is known or a submit has been sent; onInviteUserCleared resets it.
     */
    public boolean hasInviteUser;

    public SimpleTextWatcher inviteCodeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing "a" enables the button with the active background, and deleting
            // back to empty disables it.
            updateSubmitButton(s != null && s.length() > 0);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading and error layouts are set before refresh runs, so showLoading and showError
        // use them.
        setLoadingViewLayout(R.layout.msv_loading_view_b);
        setErrorViewLayout(R.layout.msv_error_view_b);
        // Must come before refresh, which calls into the presenter and needs the watcher in place.
        initPresenter();
        refresh();
        // Tapping the error view retries the same load.
        setErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInviteCodeWriteActivity.this.reloadPage();
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_user_invite_code_write_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick({R.id.join_weitu_get_more_money_btn, R.id.submit_invite_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.join_weitu_get_more_money_btn:
                getActivity();
                MainActivity.start(
                        UserInviteCodeWriteActivity.this,
                        0,
                        0
                );
                break;
            case R.id.submit_invite_code_btn:
                submitInviteCode();
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInviteCodeWriteActivity.class));
    }

    @Override
    public String getInputInviteCode() {
        // Returns the raw text, untrimmed and possibly empty.
        return inviteCodeTextView.getText().toString();
    }

    @Override
    public void onLoadError() {
        // 出错
        showError();
    }

    @Override
    public void onInviteUserLoaded(InviteUserEntity inviteUserEntity) {
        // Content is shown even for a null inviter; the form then stays editable and
        // bindInviteUser returns at once.
        showContent();

        hasInviteUser = inviteUserEntity != null;

        if (hasInviteUser) {
            showInviteUserLayout();
            // With hasInviteUser now true, this switches the button to the inactive background and
            // the write-code label without changing whether it is enabled.
            refreshSubmitButton();
            lockInviteCodeInput();
        }

        bindInviteUser(inviteUserEntity);
    }

    @Override
    public void onInviteUserCleared() {
        hasInviteUser = false;
    }

    public final void refreshSubmitButton() {
        if (hasInviteUser) {
            submitInviteCodeBtn.setBackgroundResource(R.drawable.bg_home_operate_btn_nor);
            submitInviteCodeBtn.setText(R.string.ys_write_invite_code_btn_txt);
        } else {
            // With no inviter known, an empty code disables the button, and any text restores the
            // active background and the submit label.
            String code = getInputInviteCode();
            if (TextUtils.isEmpty(code)) {
                updateSubmitButton(false);
            } else {
                submitInviteCodeBtn.setBackgroundResource(R.drawable.bg_home_operate_btn);
                submitInviteCodeBtn.setText(R.string.ys_submit_invite_code_btn_txt);
            }
        }
    }

    public final void submitInviteCode() {
        // Blocks repeat submits: the flag is set before the request, so later taps return here
        // until onInviteUserCleared resets it.
        if (hasInviteUser) {
            return;
        }
        hasInviteUser = true;
        presenter.submitInviteCode();
    }

    public void refresh() {
        reloadPage();
    }

    public void initPresenter() {
        presenter = new InviteCodePresenter();
        presenter.attachView(this);

        inviteCodeTextView.addTextChangedListener(inviteCodeWatcher);
    }

    public final void reloadPage() {
        showLoading();

        presenter.loadInviteUser();
    }

    public final void lockInviteCodeInput() {
        inviteCodeTextView.setEnabled(false);
        inviteCodeTextView.setFocusable(false);

        // Removing the watcher stops later setText calls from changing the button's state.
        inviteCodeTextView.removeTextChangedListener(inviteCodeWatcher);
    }

    public final void bindInviteUser(InviteUserEntity inviteUserEntity) {
        if (inviteUserEntity == null) {
            return;
        }
        inviteUserAvatarImageView.loadCircle(inviteUserEntity.getUserAvatarUrl());
        inviteUserNickNameTextView.setText(inviteUserEntity.getUserNickName());
        howMuchTicketTextView.setText(inviteUserEntity.getTicketText());
        // The voucher text and the operate view are shown or hidden together.
        if (inviteUserEntity.isShowVoucher()) {
            howMuchTicketTextView.setVisibility(View.VISIBLE);
            operateView.setVisibility(View.VISIBLE);
        } else {
            howMuchTicketTextView.setVisibility(View.GONE);
            operateView.setVisibility(View.GONE);
        }

        inviteItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Locked before setText, so the watcher does not see the inviter's code and re-enable
        // submit.
        lockInviteCodeInput();

        inviteCodeTextView.setText(inviteUserEntity.getInviteCode());
    }

    /**
     * The background and the enabled state always change together here.
     */
    public final void updateSubmitButton(boolean enabled) {
        if (enabled) {
            submitInviteCodeBtn.setBackgroundResource(R.drawable.bg_home_operate_btn);
        } else {
            submitInviteCodeBtn.setBackgroundResource(R.drawable.bg_home_operate_btn_nor);
        }
        submitInviteCodeBtn.setEnabled(enabled);
    }

    public final void showInviteUserLayout() {
        showWhoOneLayout.setVisibility(View.VISIBLE);
        tipsTextLayout.setVisibility(View.GONE);
    }

}
