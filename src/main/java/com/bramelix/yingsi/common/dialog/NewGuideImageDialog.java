/*
 * Shows a one-time guide over a montage image: the bitmap is loaded from a file, enlarged and
 * shifted, then tip text and a close button animate in. Callers pass the montage through
 * setMontageBitmap, which decodes the file and records its pixel size. They then call
 * playStartAnim, which chains into playStartTipsLayoutAnim when it ends. Tapping the close button
 * runs playEndTipsLayoutAnim, which chains into playEndAnim; that reverses the image transform and
 * dismisses the dialog. dismiss releases the view bindings, so the views are unusable afterwards.
 */
package com.bramelix.yingsi.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramelix.yingsi.core.bo.home.MontageBitmapResultEntity;
import com.ixriza.xgq.R;

import android.animation.AnimatorListenerAdapter;
import unnamed.AppUtils;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import unnamed.ScreenUtils;

public class NewGuideImageDialog extends BaseBottomDialog {

    @BindView(R.id.preview_image_view)
    public ImageView previewImageView;
    /**
     * Pixel size of the decoded bitmap, not of the view; it stays 0 if no bitmap was decoded and
     * drives the image and tip-text translation offsets.
     */
    private int previewImageViewWidth;
    private int previewImageViewHeight;
    @BindView(R.id.d_new_guide_tips_layout)
    public FrameLayout dNewGuideTipsLayout;
    @BindView(R.id.d_new_guide_tips_text_view)
    public TextView dNewGuideTipsTextView;
    /**
     * Top margin of the tip text; it is also subtracted from the image height to find how far the
     * text starts below its resting place.
     */
    private int mTipsTextViewMarginTop;
    @BindView(R.id.d_close_dialog_btn)
    public ImageView dCloseDialogBtn;
    /**
     * Distance the close button slides down when hidden, so it enters from below and leaves
     * downward.
     */
    private int mCloseBtnMarginBottom;
    private int mToolbarHeight;
    private Activity mContext;
    private Unbinder mUnbinder;

    private MontageBitmapResultEntity mMontageBitmapResultEntity;

    /**
     * The dialog cannot be cancelled by back press or outside touch, so the close button's end
     * animation is its built-in way to close. The window has no dim and no window animation,
     * because the views animate themselves.
     */
    public NewGuideImageDialog(@NonNull Activity context, boolean withSmartTab) {
        super(context);
        getWindow().setDimAmount(0f);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getAttributes().windowAnimations = 0;
        mContext = context;
        // Views must be bound before the layout params below are read, or dNewGuideTipsTextView
        // would still be null.
        mUnbinder = ButterKnife.bind(this);
        mToolbarHeight = AppUtils.getResources().getDimensionPixelSize(R.dimen.box_smart_tab_layout_height);
        mTipsTextViewMarginTop = AppUtils.getResources().getDimensionPixelSize(R.dimen.ys_new_guide_tips_text_view_margin_top);
        mCloseBtnMarginBottom = AppUtils.getResources().getDimensionPixelSize(R.dimen.ys_new_guide_close_btn_margin_bottom);

        // With the smart tab the margin is three times (toolbar + status bar + home tab height).
        // For example, 48 + 24 + 40 gives 336 px; without the tab the same numbers give 3 × 72 =
        // 216 px.
        if (withSmartTab) {
            mTipsTextViewMarginTop = mToolbarHeight * 3 + ScreenUtils.getStatusBarHeight(mContext) * 3
                    + AppUtils.getResources().getDimensionPixelSize(R.dimen.ys_home_smart_tab_layout_height) * 3;
        } else {
            mTipsTextViewMarginTop = mToolbarHeight * 3 + ScreenUtils.getStatusBarHeight(mContext) * 3;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dNewGuideTipsTextView.getLayoutParams();
        layoutParams.topMargin = mTipsTextViewMarginTop;
        dNewGuideTipsTextView.setLayoutParams(layoutParams);

        // The montage entity is still null during construction, so this call changes nothing until
        // setMontageBitmap supplies one.
        showMontageImage();
    }


    /**
     * Reverse of playStartAnim: it runs from the exact scale and offsets that method ends at back
     * to identity over 600 ms, then dismisses, which also unbinds the views.
     */
    private void playEndAnim() {
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(previewImageView, "scaleX", 3.0f, 1.0f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(previewImageView, "scaleY", 3.0f, 1.0f);
        ObjectAnimator objectAnimatorTranslationX = ObjectAnimator.ofFloat(previewImageView, "translationX", -previewImageViewWidth, 0f);
        ObjectAnimator objectAnimatorTranslationY = ObjectAnimator.ofFloat(previewImageView, "translationY", previewImageViewHeight - mToolbarHeight * 3, 0f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                NewGuideImageDialog.this.dismiss();
            }
        });
        set.playTogether(objectAnimatorScaleX, objectAnimatorScaleY, objectAnimatorTranslationX, objectAnimatorTranslationY);

        set.start();
    }

    /**
     * Three sets start together: tips fade (500 ms), text slide-down (400 ms) and close-button
     * slide-down (300 ms). Only the longest, the fade, triggers playEndAnim, so the image shrinks
     * after all three have finished.
     */
    private void playEndTipsLayoutAnim() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dNewGuideTipsLayout, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                dNewGuideTipsLayout.setVisibility(View.GONE);
                playEndAnim();
            }
        });
        set.setDuration(500);
        set.playTogether(objectAnimator);
        set.start();

        // The text slides back to the offset it started from in playStartTipsLayoutAnim. With a
        // 600 px image and a 336 px margin that is 264 px down.
        ObjectAnimator objectAnimatorTranslationTextViewY = ObjectAnimator.ofFloat(dNewGuideTipsTextView, "translationY", 0f, previewImageViewHeight - mTipsTextViewMarginTop);
        AnimatorSet textViewSet = new AnimatorSet();
        textViewSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                dNewGuideTipsTextView.setVisibility(View.GONE);
            }
        });
        textViewSet.setDuration(400);
        textViewSet.playTogether(objectAnimatorTranslationTextViewY);
        textViewSet.start();

        ObjectAnimator objectAnimatorTranslationCloseBtnY = ObjectAnimator.ofFloat(dCloseDialogBtn, "translationY", 0f, mCloseBtnMarginBottom);
        AnimatorSet closeBtnSet = new AnimatorSet();
        closeBtnSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                dCloseDialogBtn.setVisibility(View.GONE);
            }
        });
        closeBtnSet.setDuration(300);
        closeBtnSet.playTogether(objectAnimatorTranslationCloseBtnY);
        closeBtnSet.start();
    }

    /**
     * Mirror of the end tips animation: each view is made visible when its set starts, so nothing
     * shows before its motion begins. The close-button set is also where the guide is recorded as
     * started in NewGuideSp.
     */
    private void playStartTipsLayoutAnim() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dNewGuideTipsLayout, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                dNewGuideTipsLayout.setVisibility(View.VISIBLE);
            }
        });
        set.setDuration(200);
        set.playTogether(objectAnimator);
        set.start();

        ObjectAnimator objectAnimatorTranslationTextViewY = ObjectAnimator.ofFloat(dNewGuideTipsTextView, "translationY", previewImageViewHeight - mTipsTextViewMarginTop, 0f);
        AnimatorSet textViewSet = new AnimatorSet();
        textViewSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                dNewGuideTipsTextView.setVisibility(View.VISIBLE);
            }
        });
        textViewSet.setDuration(400);
        textViewSet.playTogether(objectAnimatorTranslationTextViewY);
        textViewSet.start();

        ObjectAnimator objectAnimatorTranslationCloseBtnY = ObjectAnimator.ofFloat(dCloseDialogBtn, "translationY", mCloseBtnMarginBottom, 0f);
        AnimatorSet closeBtnSet = new AnimatorSet();
        closeBtnSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                dCloseDialogBtn.setVisibility(View.VISIBLE);
                NewGuideSp.getInstance().setGuideStart();
            }
        });
        closeBtnSet.setDuration(500);
        closeBtnSet.playTogether(objectAnimatorTranslationCloseBtnY);
        closeBtnSet.start();
    }

    /**
     * Hides the image until playStartAnim reveals it. If decoding fails, the view gets a null
     * bitmap and the stored size keeps its earlier values.
     */
    private void showMontageImage() {
        if (previewImageView != null && mMontageBitmapResultEntity != null) {
            previewImageView.setVisibility(View.INVISIBLE);
            Bitmap bitmap = BitmapFactory.decodeFile(mMontageBitmapResultEntity.getLoaclPath());
            if (bitmap != null) {
                previewImageViewWidth = bitmap.getWidth();
                previewImageViewHeight = bitmap.getHeight();
            }
            previewImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // mUnbinder is cleared so that a second dismiss skips unbind, which would otherwise throw
        // because the bindings were already cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick({R.id.preview_root_layout, R.id.d_close_dialog_btn, R.id.preview_image_view})
    public void onViewClicked(View view) {
        // All three bound views route here, but only the close button acts; taps on the root
        // layout and on the image are taken and ignored.
        switch (view.getId()) {
            case R.id.d_close_dialog_btn:
                playEndTipsLayoutAnim();
                break;
        }
    }

    /**
     * TranslationX and translationY are given only an end value, so they animate from the view's
     * current translation. With a 400×600 bitmap and a 48 px toolbar the image ends 3× larger, at
     * x = −400 and y = 600 − 144 = 456.
     */
    public void playStartAnim() {
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(previewImageView, "scaleX", 1f, 3.0f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(previewImageView, "scaleY", 1f, 3.0f);
        ObjectAnimator objectAnimatorTranslationX = ObjectAnimator.ofFloat(previewImageView, "translationX", -previewImageViewWidth);
        ObjectAnimator objectAnimatorTranslationY = ObjectAnimator.ofFloat(previewImageView, "translationY", previewImageViewHeight - mToolbarHeight * 3);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                previewImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playStartTipsLayoutAnim();
            }
        });
        set.playTogether(objectAnimatorScaleX, objectAnimatorScaleY, objectAnimatorTranslationX, objectAnimatorTranslationY);

        set.start();
    }

    /**
     * Call this before playStartAnim, since the bitmap size it records sets the start animation's
     * offsets.
     */
    public void setMontageBitmap(MontageBitmapResultEntity montageBitmap) {
        mMontageBitmapResultEntity = montageBitmap;
        showMontageImage();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_new_guide_image_layout;
    }

    @Override
    public void show() {
        super.show();
    }
}
