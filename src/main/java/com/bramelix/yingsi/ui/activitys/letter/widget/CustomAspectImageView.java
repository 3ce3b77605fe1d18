/*
 * Image view whose height always follows its width times mAspectRatio, whatever height the parent
 * offers. The default ratio of 1.0 makes it square.
 */
package com.bramelix.yingsi.ui.activitys.letter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;

/**
 * 保持宽高比的ImageView
 */
public class CustomAspectImageView extends CustomImageView {
    private float mAspectRatio = 1.0f;

    public CustomAspectImageView(Context context) {
        super(context);
    }

    public CustomAspectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 重写这个方法，控制View的大小
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 固定宽度, 高度根据自身的实际宽高比, 确定下自身的高度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 300 px and a ratio of 1.5 give a height of 450 px. Both specs
        // are then passed as EXACTLY, so the parent's height spec is ignored. The new ratio from
        // setAspectRatio is only read here, on the next measure pass.
        int height = (int)(width * mAspectRatio);

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    // 暴露接口给用户设置
    public void setAspectRatio(float ratio) {
        mAspectRatio = ratio;
    }
}
