package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The circle around the avatar in AvatarLayout, sized as a share of the layout through its
 * ConstraintLayout percent parameters.
 */
public class AvatarCircleContainer extends FrameLayout {

    public AvatarCircleContainer(Context context) {
        this(context, null);
    }

    public AvatarCircleContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
