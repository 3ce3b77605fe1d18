package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;

public class PreventMaskUserView extends RelativeLayout {

    /**
     * 显示用户头像布局
     */
    FrameLayout avatarContentLayout;
    /**
     * 用户头像
     */
    CustomImageView userPreventMaskView1, userPreventMaskView2, userPreventMaskView3, userPreventMaskView4;
    TextView userPreventMaskTextView;
    CustomImageView userPreventMaskView1_1, userPreventMaskView2_2, userPreventMaskView3_3, userPreventMaskView4_4;
    TextView titleContentView, clickView;
    private OnClickLookListener mOnClickLookListener;

    public PreventMaskUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before initView looks up its children.
        inflate(context, R.layout.prevent_mask_layout, this);
        initView();
    }

    private final List<CustomImageView> mViews = new ArrayList<>();
    private final List<CustomImageView> mFeignViews = new ArrayList<>();

    /**
     * 获取数量显示
     *
     * @param unreadCount 未读数量
     */
    private String getUnReadText(long unreadCount) {
        // 150 gives "150+", while 5 gives "+5" and 99 gives "+99".
        if (unreadCount > 99) {
            return unreadCount + "+";
        }
        return "+" + unreadCount;
    }

    public void initView() {
        avatarContentLayout = findViewById(R.id.layout_user_content);

        userPreventMaskView4 = findViewById(R.id.user_prevent_mask_view4);
        userPreventMaskView3 = findViewById(R.id.user_prevent_mask_view3);
        userPreventMaskView2 = findViewById(R.id.user_prevent_mask_view2);
        userPreventMaskView1 = findViewById(R.id.user_prevent_mask_view1);
        userPreventMaskTextView = findViewById(R.id.user_prevent_mask_text_view);

        userPreventMaskView4_4 = findViewById(R.id.user_prevent_mask_view4_4);
        userPreventMaskView3_3 = findViewById(R.id.user_prevent_mask_view3_3);
        userPreventMaskView2_2 = findViewById(R.id.user_prevent_mask_view2_2);
        userPreventMaskView1_1 = findViewById(R.id.user_prevent_mask_view1_1);

        titleContentView = findViewById(R.id.title_content_view);
        clickView = findViewById(R.id.click_view);

        mViews.add(userPreventMaskView1);
        mViews.add(userPreventMaskView2);
        mViews.add(userPreventMaskView3);
        mViews.add(userPreventMaskView4);

        mFeignViews.add(userPreventMaskView1_1);
        mFeignViews.add(userPreventMaskView2_2);
        mFeignViews.add(userPreventMaskView3_3);
        mFeignViews.add(userPreventMaskView4_4);
    }

    /**
     * logos may hold at most four entries. A fifth index throws IndexOutOfBoundsException in
     * mViews.get.
     */
    public void setData(long unreadCount, int maxCount, List<String> logos, int titleId, int buttonId) {
        // Views hidden by this method are not made visible again by a later call with data.
        if (logos == null || logos.size() == 0) {
            avatarContentLayout.setVisibility(GONE);
        } else {
            int count = logos.size();
            //全部隐藏
            for (CustomImageView view : mViews) {
                view.setVisibility(GONE);
            }
            for (CustomImageView view : mFeignViews) {
                view.setVisibility(GONE);
            }

            //遍历显示,赋值
            for (int i = 0; i < count; i++) {
                String logo = logos.get(i);
                CustomImageView view = mViews.get(i);
                view.loadCircle(logo);
                view.setVisibility(VISIBLE);
                // Each shown avatar also shows the mFeignViews entry at the same index.
                mFeignViews.get(i).setVisibility(VISIBLE);
            }
        }

        // maxCount is the format argument of the titleId string, and titleId 0 means no title.
        if (maxCount == 0 || titleId == 0) {
            titleContentView.setVisibility(GONE);
        } else {
            titleContentView.setText(AppContext.getString(titleId, maxCount));
        }

        // With 0, the button keeps the text set in the layout.
        if (buttonId != 0) {
            clickView.setText(buttonId);
        }

        if (unreadCount > 0) {
            userPreventMaskTextView.setText(getUnReadText(unreadCount));
            userPreventMaskTextView.setVisibility(VISIBLE);
        } else {
            userPreventMaskTextView.setVisibility(GONE);
        }
    }

    /**
     * Call only after the view is attached. getLayoutParams is null before that, and the cast
     * needs a RelativeLayout-type parent.
     */
    public void setLayoutParams() {
        //view高度 = 屏幕高度 - 状态栏高度 - 若干固定尺寸
        int height = ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(getContext())
                - AppContext.getResources().getDimensionPixelSize(R.dimen.bottom_tab_height) - AppContext.getResources().getDimensionPixelSize(R.dimen.bottom_mask_8) * 5;
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    public interface OnClickLookListener {
    }

    public void setOnClickLookListener(OnClickLookListener onClickLookListener) {
    }
}
