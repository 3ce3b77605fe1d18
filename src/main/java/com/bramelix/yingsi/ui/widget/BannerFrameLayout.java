/*
 * Wraps a carousel and a row of dot indicators. setBannerImages feeds the list to the Banner and
 * starts it, rebuilds one dot per item, and then listens for page changes so that onPageSelected
 * can mark the current dot. onFinishInflate must have found both child views before
 * setBannerImages is called. A tap goes to the listener set with setOnBannerListener, or else
 * opens the item's URL. onMeasure forces an exact height derived from the screen width.
 */
package com.bramelix.yingsi.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bramelix.yingsi.common.widget.banner.BannerFrescoImageLoader;
import com.bramelix.yingsi.core.bo.home.BannerEntity;
import com.ixriza.xgq.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLinkHelper;
import unnamed.LogUtils;
import com.youth.banner.listener.OnBannerListener;
import unnamed.BannerUtils;

/**
 * Banner FrameLayout，包括 banner 本身和指示器 indicator
 */
public class BannerFrameLayout extends FrameLayout implements OnBannerListener, ViewPager.OnPageChangeListener {

    /**
     * These page-name constants are public; this class itself only stores whatever string
     * setBannerPage receives.
     */
    public static final String BANNER_PAGE_PK = "page_pk";
    public static final String BANNER_PAGE_SINGLE = "page_single";

    /**
     * 轮播图
     */
    private Banner mBanner;

    /**
     * banner 小圆点列表
     */
    private List<ImageView> mBannerIndicatorList = new ArrayList();

    /**
     * 指示器的容器
     */
    private LinearLayout mIndicatorContainer;

    /**
     * banner 列表，这里不保证为 非空 list
     */
    private List<BannerEntity> mBannerList;

    /**
     * banner 点击
     */
    private OnBannerListener mOnBannerListener;

    /**
     * banner page name
     */
    private String mBannerPage;

    public BannerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public BannerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * banner 点击事件
     */
    @Override
    public void OnBannerClick(int position) {
        if(mOnBannerListener != null){
            mOnBannerListener.OnBannerClick(position);
        }else{
            // Without an external listener, the position indexes mBannerList directly, and the
            // context must be an Activity for the cast to succeed.
            BannerEntity bannerEntity = mBannerList.get(position);
            LogUtils.log("banner click: " + bannerEntity.getUrl());

            AppLinkHelper.openUrl((Activity) getContext(), bannerEntity.getUrl());
        }
    }

    /**
     * 获取 banner 的高度
     */
    public int getBannerHeight(int width){
        // The width argument is ignored. The height comes from the display width, so every call
        // returns the same value on a given display.
        return BannerUtils.getBannerHeight(getResources().getDisplayMetrics().widthPixels);
    }

    public String getBannerPage(){
        return mBannerPage;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mBanner = (Banner) findViewById(R.id.banner);
        mIndicatorContainer = (LinearLayout) findViewById(R.id.banner_indicator_container);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is exact regardless of what the parent offers; the width spec passes through
        // unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getBannerHeight(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.log("onPageSelected " + position);

        // Only dots that exist are updated. With zero or one item the list is empty, so nothing
        // changes.
        for(int i = 0; i < mBannerIndicatorList.size(); i++){
            ImageView iv = mBannerIndicatorList.get(i);
            if(i == position){
                iv.setImageResource(R.drawable.ic_banner_selected);
            }else {
                iv.setImageResource(R.drawable.ic_banner_default);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 设置 Banner 轮播
     */
    public void setBannerImages(List<BannerEntity> bannerList){
        setBannerImages(bannerList, true);
    }

    /**
     * 设置 banner page name
     */
    public void setBannerPage(String bannerPage){
        mBannerPage = bannerPage;
    }

    /**
     * 设置 banner 点击监听
     */
    public void setOnBannerListener(OnBannerListener listener){
        mOnBannerListener = listener;
    }

    public void setBannerImages(List<BannerEntity> bannerList, boolean isAutoPlay){
        mBannerList = bannerList;

        // A null list is replaced by an empty one, so the size check below and later click lookups
        // never see null.
        if(mBannerList == null){
            mBannerList = new ArrayList<>();
        }

        // The Banner is restarted with this view as its click listener, so OnBannerClick above
        // decides what a tap does.
        mBanner.setImages(mBannerList)
                .setBannerStyle(0)
                .setDelayTime(2000)
                .setImageLoader(new BannerFrescoImageLoader())
                .setOnBannerListener(this)
                .isAutoPlay(isAutoPlay)
                .start();

        // Old dots are removed from both the container and the list, so repeated calls don't stack
        // indicators.
        mIndicatorContainer.removeAllViews();
        mBannerIndicatorList.clear();
        int size = mBannerList.size();
        // Dots are created only for two or more items. For example, three items give three dots,
        // with the first one marked as selected.
        if(size > 1){
            for(int i = 0; i < size; i++){
                ImageView iv = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mIndicatorContainer.addView(iv, lp);

                if(i == 0){
                    iv.setImageResource(R.drawable.ic_banner_selected);
                } else {
                    iv.setImageResource(R.drawable.ic_banner_default);
                }

                mBannerIndicatorList.add(iv);
            }
        }

        // The page listener is registered last, after the dot list has been rebuilt.
        mBanner.setOnPageChangeListener(this);
    }
}
