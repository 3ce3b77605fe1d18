/*
 * Shows one image full screen, taken from the "file_path" extra of the launching intent. onCreate
 * binds the views, reads that extra and calls loadImage. loadImage either shows a default drawable
 * at once, or starts the loading animation and asks Glide to load the path as a URI. Both
 * callbacks given to ImageLoadCallbacks.create stop and hide the animation, and only
 * showLoadedImage puts a drawable into the photo view.
 */
package com.bramelix.yingsi.ui.activitys.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.ixriza.app.lib.base.BaseLayoutActivity;
import com.ixriza.xgq.R;

import unnamed.ImageLoadCallbacks;

public class ImageDetailActivity extends BaseLayoutActivity {

    @BindView(R.id.image_details_image_view)
    public PhotoView imageDetailsImageView;

    @BindView(R.id.loading_anim_image_view)
    public LottieAnimationView loadingAnimImageView;

    public String filePath;

    /**
     * Passed to ImageLoadCallbacks.create as the first callback. It is the only callback that
     * replaces the photo view's content.
     */
    private void showLoadedImage(Drawable drawable) {
        imageDetailsImageView.setImageDrawable(drawable);

        loadingAnimImageView.pauseAnimation();
        loadingAnimImageView.setVisibility(View.GONE);
    }

    /**
     * The drawable argument is unused. The photo view is left as it is, and only the animation is
     * stopped and hidden.
     */
    private void hideLoadingAnim(Drawable drawable) {
        loadingAnimImageView.pauseAnimation();
        loadingAnimImageView.setVisibility(View.GONE);
    }

    public final String toImageUri(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        if (filePath.startsWith("http")) {
            return filePath;
        }

        return "file://" + filePath;
    }

    public final void loadImage() {
        // With no path, the default drawable is set and the animation is never started, so nothing
        // has to hide it.
        if (TextUtils.isEmpty(filePath)) {
            imageDetailsImageView.setImageResource(R.drawable.default_user_all_bg);
        } else {
            // The animation starts before the request, so it runs until one of the two callbacks
            // stops it. The placeholder and the error image both use the title background colour.
            loadingAnimImageView.setVisibility(View.VISIBLE);
            loadingAnimImageView.playAnimation();

            ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                    .load(toImageUri(filePath))
                    .placeholder(R.color.titleBackgroundColor))
                    .error(R.color.titleBackgroundColor))
                    .into(ImageLoadCallbacks.create(this::showLoadedImage, this::hideLoadingAnim));
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra gives null, which loadImage treats the same as an empty path.
        filePath = intent.getStringExtra("file_path");

        // Must follow ButterKnife.bind, because loadImage touches both bound views.
        loadImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_details_layout;
    }
}
