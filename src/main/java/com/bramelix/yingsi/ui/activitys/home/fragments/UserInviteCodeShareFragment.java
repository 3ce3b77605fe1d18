package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.invite.UserInviteInfoEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.util.ImageLoader;
import com.ixriza.xgq.R;

import butterknife.ButterKnife;
import unnamed.ApiCallback;
import unnamed.BaseFragment;
import unnamed.ClipboardUtils;
import unnamed.RestartAction;
import unnamed.ShareHelper;
import unnamed.SharePlatform;
import unnamed.UserApi;
import unnamed.ViewUtils;

/**
 * My invite code: shows it with my avatar and name, copies it, and shares the invite card (the
 * share_invtie_layout drawn into a picture) to the chosen platform.
 */
public class UserInviteCodeShareFragment extends BaseFragment {

    public RelativeLayout shareInvtieLayout;
    public CustomRoundedImageView iUserAvatarImageView;
    public TextView iUserNameView;
    public TextView inviteCodeTextView;
    public ImageView userInviteCodeTopLayout;
    public TextView copyInviteCodeBtn;
    public RelativeLayout userInviteCodeLayout;
    public TextView shareWechatView;
    public TextView shareWechatTimelineView;
    public TextView shareQqView;
    public TextView shareQzoneView;
    public TextView shareWeiboView;
    public LinearLayout sharePatternLayout;
    public TextView btnCancel;
    public LinearLayout shareActionLayout;
    public TextView showInviteCodeTextView;
    public CustomRoundedImageView showUserAvatarImageView;
    public TextView showUserNameView;

    public static UserInviteCodeShareFragment newInstance() {
        return new UserInviteCodeShareFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_invite_code_share_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {
        UserInfoSp user = UserInfoSp.getInstance();
        iUserAvatarImageView.loadCircle(user.getAvatar());
        showUserAvatarImageView.loadCircle(user.getAvatar());
        iUserNameView.setText(user.getNickname());
        showUserNameView.setText(user.getNickname());
        UserApi.fetchInviteInfo(new ApiCallback<UserInviteInfoEntity>() {
            @Override
            public void onSuccess(int code, String message, UserInviteInfoEntity data) {
                if (data == null || getView() == null) {
                    return;
                }
                inviteCodeTextView.setText(data.getInviteCode());
                showInviteCodeTextView.setText(data.getInviteCode());
                ImageLoader.loadIntoView(userInviteCodeTopLayout, data.getInviteImageUrl(), R.color.white);
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.copy_invite_code_btn) {
            ClipboardUtils.copy(getHostContext(), inviteCodeTextView.getText());
        } else if (id == R.id.btn_cancel) {
            shareActionLayout.setVisibility(View.GONE);
        } else if (id == R.id.share_wechat_view) {
            share(SharePlatform.WECHAT);
        } else if (id == R.id.share_wechat_timeline_view) {
            share(SharePlatform.WECHAT_TIMELINE);
        } else if (id == R.id.share_qq_view) {
            share(SharePlatform.QQ);
        } else if (id == R.id.share_qzone_view) {
            share(SharePlatform.QZONE);
        } else if (id == R.id.share_weibo_view) {
            share(SharePlatform.WEIBO);
        }
    }

    /** The share panel closes once the user is back from the platform's app. */
    private void share(SharePlatform platform) {
        ShareHelper.shareMap(getHostActivity(), platform, null, ViewUtils.captureView(shareInvtieLayout));
        RestartAction.post(() -> {
            if (shareActionLayout != null) {
                shareActionLayout.setVisibility(View.GONE);
            }
        });
    }
}
