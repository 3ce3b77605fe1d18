/*
 * Same avatar composite as UserAvatarView with a smaller layout. Only the layout id differs, so
 * that layout must provide the same child view ids.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;

public class UserAvatarViewSmall extends UserAvatarView {
    public UserAvatarViewSmall(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_avatar_user_view_small;
    }
}
