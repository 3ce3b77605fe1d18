/*
 * Assigns the activity's two annotated view fields from the given source view and later clears
 * them. findRequiredViewAsType fails as soon as an id is missing or has the wrong view type, so
 * the layout must contain both views. unbind nulls the fields and may run only once.
 */
package com.bramelix.yingsi.ui.activitys.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.ixriza.xgq.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
	public ImageDetailActivity target;

	@UiThread
	public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
		this.target = target;

		target.imageDetailsImageView = Utils.findRequiredViewAsType(source, R.id.image_details_image_view, "field 'imageDetailsImageView'", PhotoView.class);
		target.loadingAnimImageView = Utils.findRequiredViewAsType(source, R.id.loading_anim_image_view, "field 'loadingAnimImageView'", LottieAnimationView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ImageDetailActivity target = this.target;
		// target is cleared on the first call, so calling unbind a second time throws here instead
		// of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageDetailsImageView = null;
		target.loadingAnimImageView = null;
	}
}
