/*
 * Draws a two-tab header and keeps it in step with a ViewPager. The left tab's icon is fixed,
 * while the right tab's two icons and its title can be set from outside. A tab click first tells
 * the listener the position and whether that tab is already current, then scrolls the pager there
 * if it is not. Page changes, from clicks or swipes, swap the icons and text colours. setViewPager
 * must be called before a tab is clicked, because onClick reads mViewPager without a null check.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixriza.xgq.R;

import unnamed.AppUtils;

public class YsPersonHomeTabLayout extends LinearLayout implements View.OnClickListener {

    public YsPersonHomeTabLayout(Context context) {
        this(context, null);
    }

    public YsPersonHomeTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Field initializers have run by the time the body starts, so initView sees the default right
     * icon and title and applies them.
     */
    public YsPersonHomeTabLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context)
            .inflate(R.layout.view_ys_persion_home_tab_layout, this, true);
        initView();
    }

    private void initView() {
        mYsImageView = findViewById(R.id.ys_image_view);
        mYsTextView = findViewById(R.id.ys_text_view);
        mImgImageView = findViewById(R.id.img_image_view);
        mImgTextView = findViewById(R.id.img_text_view);
        mYsImageLayout = findViewById(R.id.ys_image_layout);
        mYsImageLayout.setOnClickListener(this);
        mImgImageLayout = findViewById(R.id.img_image_layout);
        mImgImageLayout.setOnClickListener(this);

        mUnreadPointLeftView = findViewById(R.id.unread_red_point_left_view);
        mUnRedPointRightView = findViewById(R.id.unread_red_point_right_view);

        if (mRightTextResId > 0) {
            mImgTextView.setText(mRightTextResId);
        }
        if (mRightIconN > 0) {
            mImgImageView.setImageResource(mRightIconN);
        }
    }

    public OnTabItemClickListener getOnTabItemClickListener() {
        return mOnTabItemClickListener;
    }

    /**
     * isSelected is true when the tapped tab is already showing, which lets the listener tell a
     * repeat tap from a switch. The page only moves in the other case, with smooth scrolling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ys_image_layout:
                if (mOnTabItemClickListener != null) {
                    mOnTabItemClickListener.onTabItemClick(v, 0, mViewPager.getCurrentItem() == 0);
                }
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0, true);
                }
                break;

            case R.id.img_image_layout:
                if (mOnTabItemClickListener != null) {
                    mOnTabItemClickListener.onTabItemClick(v, 1, mViewPager.getCurrentItem() == 1);
                }
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1, true);
                }
                break;
        }
    }

    public void setOnTabItemClickListener(
        OnTabItemClickListener onTabItemClickListener) {
        mOnTabItemClickListener = onTabItemClickListener;
    }

    /**
     * Applied at once, whatever page is showing. The pager listener sets this icon again on the
     * next switch to page 0.
     */
    public void setRightIconN(int rightIconN) {
        mRightIconN = rightIconN;
        if (mImgImageView != null) {
            mImgImageView.setImageResource(mRightIconN);
        }
    }

    /**
     * Only stored here. It appears the next time page 1 is selected.
     */
    public void setRightIconS(int rightIconS) {
        mRightIconS = rightIconS;
    }

    public void setRightTextResId(int rightTextResId) {
        mRightTextResId = rightTextResId;
        if (mImgTextView != null) {
            mImgTextView.setText(rightTextResId);
        }
    }

    /**
     * A null pager is ignored and any earlier one is kept. Adding the listener styles nothing
     * right away, so the tabs keep their layout look until the first page change. Positions other
     * than 0 and 1 change nothing.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int postion) {
                switch (postion) {
                    case 0:
                        mYsImageView.setImageResource(R.drawable.public_icon_yingsi);
                        mYsTextView.setTextColor(AppUtils.getColor(R.color.color333333));
                        mImgImageView.setImageResource(mRightIconN);
                        mImgTextView.setTextColor(AppUtils.getColor(R.color.color999999));
                        break;
                    case 1:
                        mYsImageView.setImageResource(R.drawable.public_icon_yingsi_n);
                        mYsTextView.setTextColor(AppUtils.getColor(R.color.color999999));
                        mImgImageView.setImageResource(mRightIconS);
                        mImgTextView.setTextColor(AppUtils.getColor(R.color.color333333));
                        break;
                }
            }
        });
    }

    public void showUnRedPointRightView(boolean isShow) {
        mUnRedPointRightView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showUnreadPointLeftView(boolean isShow) {
        mUnreadPointLeftView.setVisibility(isShow ? VISIBLE : GONE);
    }

    private ImageView mYsImageView, mImgImageView, mUnreadPointLeftView, mUnRedPointRightView;
    private TextView mYsTextView, mImgTextView;
    private LinearLayout mYsImageLayout, mImgImageLayout;

    /**
     * The icon shown while page 0 is current, the icon shown while page 1 is current, and the
     * right tab's title. initView applies the title and the first icon only when they are
     * positive.
     */
    private int mRightIconN = R.drawable.public_icon_album;
    private int mRightIconS = R.drawable.public_icon_album_s;
    private int mRightTextResId = R.string.ys_image_title_txt;
    private OnTabItemClickListener mOnTabItemClickListener;
    private ViewPager mViewPager;

    public interface OnTabItemClickListener {
        void onTabItemClick(View rootView, int position, boolean isSelected);
    }
}
