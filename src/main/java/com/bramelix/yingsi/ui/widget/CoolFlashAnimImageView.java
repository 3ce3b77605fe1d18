/*
 * Shows avatars from a list of blind-date entries as a rotating strip of three slots. startAnim
 * fills the slots with items 0, 1 and 2 and slides the container left. The end of each slide
 * schedules mAnimTask 1500 ms later, which refills the slots from index, slides again, fades the
 * single slot and advances index, so the cycle repeats until stopAnim. Lists shorter than three
 * are shown without motion, and setData only replaces the list and stops any cycle, so callers
 * must call startAnim afterwards.
 */
package com.bramelix.yingsi.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity;
import com.gcssloop.widget.RCRelativeLayout;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;

public class CoolFlashAnimImageView extends RelativeLayout {

    private final List<MyFirendsBlindDateEntity> mList;
    private final int mViewMarginLeft;
    private final Runnable mAnimTask;
    /**
     * Item shown in the fading single slot on the next task run; the two other slots show the
     * items after it.
     */
    private int index = 0;

    private FrameLayout mViewLayoutImage;
    private RCRelativeLayout mLayoutF;
    private CustomImageView mImageViewF;

    private RCRelativeLayout mLayoutS;
    private CustomImageView mImageViewS;

    private RCRelativeLayout mLayoutOne;
    private CustomImageView mImageViewOne;

    private ObjectAnimator mAlphaAnim;
    private AnimatorSet mAnimatorSet;

    public CoolFlashAnimImageView(Context context) {
        this(context, null);
    }

    public CoolFlashAnimImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoolFlashAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mList = new ArrayList<>();
        this.mViewMarginLeft = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.dp_62);
        // After setData has reset index to 0, the first run shows the same three items startAnim
        // already placed.
        this.mAnimTask = () -> {
            setImageViewOne(index);
            setImageViewTwo(index + 1, index + 2);
            setTranslationX();
            setAlpha();
            // Compares the old index plus 3 with the size, then increments, resetting to 0 when
            // past it; with 5 items index runs 0, 1, 2, 3 and back to 0, and at 3 the last slot
            // wraps to item 0.
            if (index++ + 3 > mList.size()) {
                index = 0;
            }
        };
        LayoutInflater.from(context).inflate(R.layout.view_home_cool_flash_image_layout, this);
        initViews();
    }

    /**
     * mList.get throws for an out-of-range index, so callers check the size first; a null entry
     * yields null user info.
     */
    private UserInfoEntity getUserInfo(int index) {
        MyFirendsBlindDateEntity entity = mList.get(index);
        return null == entity ? null : entity.getUserInfo();
    }

    private void initViews() {
        mViewLayoutImage = findViewById(R.id.liv_cooling_of);
        mLayoutF = findViewById(R.id.liv_image_layout_f);
        mImageViewF = findViewById(R.id.liv_iamge_view_f);

        mLayoutS = findViewById(R.id.liv_image_layout_s);
        mImageViewS = findViewById(R.id.liv_iamge_view_s);

        mLayoutOne = findViewById(R.id.liv_image_layout);
        mImageViewOne = findViewById(R.id.liv_iamge_view);
    }

    private void loop() {
        ResourceUtils.postDelayed(mAnimTask, 1500L);
    }

    private void setAlpha() {
        mAlphaAnim = ObjectAnimator.ofFloat(mLayoutOne, "alpha", 1f, 0f);
        mAlphaAnim.setDuration(1000L);
        mAlphaAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        mAlphaAnim.start();
    }

    private void setImageViewOne(int index) {
        if (mList.size() > index) {
            mLayoutOne.setVisibility(View.VISIBLE);
            mImageViewOne.loadAvatar(getUserInfo(index));
        } else {
            mLayoutOne.setVisibility(View.GONE);
        }
    }

    /**
     * A second index past the end wraps to item 0 when the list has more than one item; e.g. with
     * 2 items, (1, 2) shows item 1 then item 0, and with 1 item the second slot is hidden.
     */
    private void setImageViewTwo(int indexOne, int indexTwo) {
        int size = mList.size();
        if (indexOne < size) {
            mImageViewF.loadAvatar(getUserInfo(indexOne));
            mLayoutF.setVisibility(View.VISIBLE);
        } else {
            mLayoutF.setVisibility(View.GONE);
        }

        if (indexTwo < size) {
            mImageViewS.loadAvatar(getUserInfo(indexTwo));
            mLayoutS.setVisibility(View.VISIBLE);
        } else {
            if (mList.size() > 1) {
                mImageViewS.loadAvatar(getUserInfo(0));
                mLayoutS.setVisibility(View.VISIBLE);
            } else {
                mLayoutS.setVisibility(View.GONE);
            }
        }
    }

    private void setTranslationX() {
        mAnimatorSet = new AnimatorSet();
        // The start value 0 snaps the container back at the start of each cycle before it slides
        // by mViewMarginLeft pixels, so the images change under a repeated motion.
        ObjectAnimator animators = ObjectAnimator.ofFloat(mViewLayoutImage, "translationX", 0f, -mViewMarginLeft);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mViewLayoutImage, "alpha", 0.8f, 1.0f);
        mAnimatorSet.playTogether(animators, animatorAlpha);
        mAnimatorSet.setDuration(1200L);
        // This end listener keeps the cycle going by calling loop.
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                loop();
            }
        });
        mAnimatorSet.start();
    }

    /**
     * Copies the entries into mList, so later changes to the caller's list are not seen here.
     */
    public void setData(List<MyFirendsBlindDateEntity> lists) {
        stopAnim();
        index = 0;
        mList.clear();
        if (null == lists || 0 == lists.size()) {
            setVisibility(GONE);
            return;
        }
        mList.addAll(lists);
        setVisibility(VISIBLE);
    }

    public void startAnim() {
        if (null == mList || 0 == mList.size()) {
            setVisibility(GONE);
            return;
        }

        stopAnim();

        Animation animation = getAnimation();
        if (null != animation) {
            animation.cancel();
        }

        // With one or two items there is no cycle: the single slot is hidden, the container is
        // reset, and items 0 and 1 go into the pair; with one item only the first of those shows.
        if (mList.size() < 3) {
            mLayoutOne.setVisibility(View.GONE);
            mViewLayoutImage.setTranslationX(0f);
            mViewLayoutImage.setAlpha(1f);
            setImageViewTwo(0, 1);
            return;
        }
        setImageViewOne(0);
        setImageViewTwo(1, 2);
        setTranslationX();
    }

    /**
     * Cancelling an Animator runs its end callback, so listeners are removed first; otherwise the
     * set's end listener would post mAnimTask again right after removeCallbacks.
     */
    public void stopAnim() {
        ResourceUtils.removeCallbacks(mAnimTask);

        if (null != mAlphaAnim) {
            mAlphaAnim.removeAllListeners();
            mAlphaAnim.cancel();
            mAlphaAnim = null;
        }
        if (null != mAnimatorSet) {
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }

    }
}
