/*
 * Image view that adds a touch-driven pressed effect and helpers that load images with Glide. Each
 * constructor attaches a ViewPressedHelper, and onTouchEvent passes it a pressed state from the
 * touch actions before normal touch handling runs. Each load method builds one Glide request per
 * call, keyed by the URL as a signature, with its own placeholder. The loadCircle variants crop
 * the image to a circle, while loadImage sets the view's own corner radius after the request is
 * started.
 */
package com.bramelix.yingsi.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.signature.ObjectKey;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixriza.xgq.R;

import unnamed.LogUtils;
import unnamed.ViewPressedHelper;

/**
 * 自定义-添加点击效果及相关方法
 */
@SuppressLint("AppCompatCustomView")
public class CustomRoundedImageView extends RoundedImageView {

    /**
     * Set by init in every constructor; callers still null-check it before use.
     */
    private ViewPressedHelper mViewPressedHelper;

    public CustomRoundedImageView(Context context) {
        super(context);
        init();
    }

    public CustomRoundedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the constructor used for XML inflation forces CENTER_CROP; the other two keep
        // whatever scale type the parent class sets.
        setScaleType(ScaleType.CENTER_CROP);
        init();
    }

    public CustomRoundedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching hands this view to the helper, which setPressed and setPressedEffect then act
        // on.
        mViewPressedHelper = new ViewPressedHelper();
        mViewPressedHelper.attach(this);
    }

    private void updatePressed(boolean pressed) {
        if (null != mViewPressedHelper) {
            mViewPressedHelper.setPressed(pressed);
        }
    }

    public void load(String url) {
        LogUtils.debug("load url: %s", url);
        // Radius 0 is passed with rounding on, so any previous corner radius is reset to 0.
        loadImage(url, R.color.color999999, 0);
    }

    public void load(String url, int radius) {
        loadImage(url, R.color.color999999, radius);
    }

    public void loadCircle(UserInfoEntity entity) {
        // A null entity falls back to the single-argument path with an empty URL.
        if (null == entity) {
            loadCircle("");
        } else {
            loadCircle(entity.getAvatar(), entity.getGender());
        }
    }


    public void loadCircle(String url) {
        // A null or empty URL is replaced with the value from getDrawableUri before the request is
        // built.
        if (TextUtils.isEmpty(url)) {
            url = getDrawableUri(R.drawable.ic_default_avatar);
        }

        RequestBuilder<Drawable> builder = Glide.with(getContext())
                .load(url)
                .centerCrop();
        // 签名url
        builder.signature(new ObjectKey(url));
        builder.placeholder(R.drawable.ic_default_avatar)
                // 使用圆形图像进行裁剪
                .transform(new CircleCrop())
                .into(this);
    }

    public void loadCircle(String url, int gender) {
        // Gender 1 picks the first drawable; any other value, including 0, picks the second, which
        // then serves as both the placeholder and the error image.
        int defaultIcon = gender == 1 ? R.drawable.public_pic_head_null_m : R.drawable.public_pic_head_null_w;
        RequestBuilder<Drawable> builder = Glide.with(getContext())
                .load(url)
                .centerCrop();
        // 签名url
        builder.signature(new ObjectKey(url));
        // 使用圆形图像进行裁剪
        builder.placeholder(defaultIcon).error(defaultIcon).transform(new CircleCrop())
                .into(this);
    }

    public void loadCircleGroup(String url) {

        if (TextUtils.isEmpty(url)) {
            url = getDrawableUri(R.drawable.chat_group_pic_head_null);
        }
        RequestBuilder<Drawable> builder = Glide.with(getContext())
                .load(url)
                .centerCrop();
        // 签名url
        builder.signature(new ObjectKey(url));
        builder.placeholder(R.drawable.chat_group_pic_head_null)
                .error(R.drawable.chat_group_pic_head_null)
                // 使用圆形图像进行裁剪
                .transform(new CircleCrop())
                .into(this);
    }

    /**
     * Rounding is on in this overload, so defaultRoundRadius is always applied.
     */
    public void loadImage(String url, int defaultIcon, float defaultRoundRadius) {
        loadImage(url, defaultIcon, defaultRoundRadius, true);
    }

    public void loadImage(String url, int defaultIcon, float defaultRoundRadius, boolean isRound) {
        RequestBuilder<Drawable> builder = Glide.with(getContext())
                .load(url)
                .centerCrop();
        // 签名url
        builder.signature(new ObjectKey(url));
        builder.placeholder(defaultIcon)
                .error(defaultIcon)
                .into(this);
        // The radius is set on the view after into() is called; with isRound false the current
        // radius is left unchanged.
        if (isRound) {
            setCornerRadius(defaultRoundRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits; a secondary pointer going down or up then falls
        // into the default case and leaves the pressed state alone.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                updatePressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePressed(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                updatePressed(false);
                break;
            case MotionEvent.ACTION_UP:
                updatePressed(false);
                break;
            default:
                break;
        }
        // The pressed state is updated first, then every event still goes to the parent class so
        // click handling keeps working.
        return super.onTouchEvent(event);
    }

    @SuppressWarnings("unused")
    public void setHasPressedEffect(boolean hasPressedEffect) {
        // Does nothing when the helper is missing; otherwise the helper decides whether the
        // pressed effect is shown.
        if (null != mViewPressedHelper) {
            mViewPressedHelper.setPressedEffect(hasPressedEffect);
        }
    }

    private static String getDrawableUri(@DrawableRes int resId) {

        return "";
    }
}
