/*
 * Abstraction for loading an image from a Uri into a view. Variants take either a default resource
 * ID or a placeholder or fallback Drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public interface ImageLoader2 {

    void loadThumbnail(Context context, int resId, int defaultResId, ImageView imageView, Uri uri);

    void loadImage(Context context, int resId, int defaultResId, ImageView imageView, Uri uri);

    void loadWithPlaceholder(
            Context context, int resId, Drawable placeholder,
            ImageView imageView, Uri uri);

    /**
     * The only variant that targets a SubsamplingScaleImageView rather than a plain ImageView.
     */
    void loadTiled(Context context, int resId, int defaultResId, SubsamplingScaleImageView imageView, Uri uri);

    void loadWithFallback(
            Context context, int resId, Drawable fallback,
            ImageView imageView, Uri uri);

}
