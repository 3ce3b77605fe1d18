package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * 绘图宿主
 */
public interface DrawableHost {

    /** 设置图形 */
    void setIndicatorDrawable(@Nullable Drawable indicatorDrawable);

    /** 是否正显示 */
    boolean isShowing();

    /** 设置范围 */
    void setBounds(int left, int top, int right, int bottom);
}
