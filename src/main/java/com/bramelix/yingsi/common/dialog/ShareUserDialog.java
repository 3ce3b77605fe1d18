package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.sp.UserInfoSp;

/**
 * Bottom sheet with one user-share row: the given user info text plus the saved avatar. It returns
 * the same layout id as ShareBottomDialog.
 */
public class ShareUserDialog extends BaseBottomDialog {

    private ShareUserClickListener mClickListener;

    public ShareUserDialog(@NonNull Context context, String userInfo, ShareUserClickListener listener) {
        super(context);

        findViewById(2131231152).setOnClickListener((view) -> {
            dismiss();
        });

        LinearLayout contentView = findViewById(2131231855);
        // Clearing the container leaves this inflated row as the only content.
        contentView.removeAllViews();
        View addItem = LayoutInflater.from(context).inflate(2131427991, contentView, false);
        contentView.addView(addItem);
        // mClickListener is never assigned, so these handlers end in a null dereference
        addItem.findViewById(2131232704).setOnClickListener((view) -> {
            dismiss();
            throw null;
        });
        addItem.findViewById(2131232705).setOnClickListener((view) -> {
            dismiss();
            throw null;
        });

        CustomImageView userAvatarView = addItem.findViewById(2131232706);
        TextView tvUserInfoView = addItem.findViewById(2131232707);
        tvUserInfoView.setText(userInfo);
        // The avatar comes from the saved user info, not from the userInfo argument.
        userAvatarView.load(UserInfoSp.getInstance().getAvatar());
    }

    @Override
    public int getContentLayout() {
        return 2131427990;
    }

    public interface ShareUserClickListener {

    }
}
