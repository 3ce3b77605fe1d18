/*
 * Reuses the share sheet layout to offer two ways of sharing a user: as an image or as a link. The
 * constructor replaces the contents of item_container with one inflated view. It fills that view's
 * text from the userInfo argument and its avatar from UserInfoSp. Both choices are wired so that a
 * tap dismisses the dialog and then calls the matching ShareUserClickListener method.
 */
package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.sp.UserInfoSp;

public class ShareUserDialog extends BaseBottomDialog {

    /**
     * Null is allowed; taps then only close the dialog.
     */
    private ShareUserClickListener mClickListener;

    public ShareUserDialog(@NonNull Context context, String userInfo, ShareUserClickListener listener) {
        super(context);
        mClickListener = listener;

        findViewById(R.id.cancel).setOnClickListener((view) -> {
            dismiss();
        });

        LinearLayout contentView = findViewById(R.id.item_container);
        // Clearing first leaves the added view as the container's only child.
        contentView.removeAllViews();
        View addItem = LayoutInflater.from(context).inflate(R.layout.item_share_user_add, contentView, false);
        contentView.addView(addItem);
        addItem.findViewById(R.id.share_user_image).setOnClickListener((view) -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.onShareImage();
            }
        });
        addItem.findViewById(R.id.share_user_link).setOnClickListener((view) -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.onShareLink();
            }
        });

        CustomImageView userAvatarView = addItem.findViewById(R.id.share_user_link_avatar);
        TextView tvUserInfoView = addItem.findViewById(R.id.share_user_link_text);
        tvUserInfoView.setText(userInfo);
        userAvatarView.load(UserInfoSp.getInstance().getAvatar());
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_share;
    }

    /**
     * Callbacks fired after dismiss, one for each share choice.
     */
    public interface ShareUserClickListener {

        void onShareImage();

        void onShareLink();
    }
}
