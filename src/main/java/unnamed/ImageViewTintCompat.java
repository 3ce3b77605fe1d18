package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helper for accessing the image tint of an {@link ImageView}.
 */
public class ImageViewTintCompat {

    /**
     * Sets the tint to be applied to the image in the image view.
     *
     * @param imageView The {@link ImageView} against which to invoke the method.
     * @param tint      The tint to apply to the image.
     *
     * @see ImageView#setImageTintList
     */
    public static void setImageTintList(@NonNull ImageView imageView,
            @Nullable ColorStateList tint) {
        // Every call here goes straight to the API 21 methods, so callers must run on API 21 or
        // later.
        ImageViewTintApi21.setImageTintList(imageView, tint);
    }

    /**
     * Returns the tint to be applied to the image in the image view.
     *
     * @param imageView The {@link ImageView} against which to invoke the method.
     * @return The {@link ColorStateList} of the tint.
     *
     * @see ImageView#getImageTintList()
     */
    @Nullable
    public static ColorStateList getImageTintList(@NonNull ImageView imageView) {
        return ImageViewTintApi21.getImageTintList(imageView);
    }

    /**
     * Sets the blending mode to be applied to the tint of the image.
     *
     * @param imageView The {@link ImageView} against which to invoke the method.
     * @param tintMode  The blending mode to apply to the image.
     *
     * @see ImageView#setImageTintMode
     */
    public static void setImageTintMode(@NonNull ImageView imageView,
            @Nullable PorterDuff.Mode tintMode) {
        ImageViewTintApi21.setImageTintMode(imageView, tintMode);
    }

    /**
     * Returns the blending mode to be applied to the tint when rendering the image.
     *
     * @param imageView The {@link ImageView} against which to invoke the method.
     * @return The {@link PorterDuff.Mode} of the tint.
     *
     * @see ImageView#getImageTintMode()
     */
    @Nullable
    public static PorterDuff.Mode getImageTintMode(@NonNull ImageView imageView) {
        return ImageViewTintApi21.getImageTintMode(imageView);
    }

    @RequiresApi(21)
    public static class ImageViewTintApi21 {
        @DoNotInline
        public static void setImageTintList(ImageView imageView, ColorStateList tint) {
            imageView.setImageTintList(tint);
        }

        @DoNotInline
        public static ColorStateList getImageTintList(ImageView imageView) {
            return imageView.getImageTintList();
        }

        @DoNotInline
        public static void setImageTintMode(ImageView imageView, PorterDuff.Mode tintMode) {
            imageView.setImageTintMode(tintMode);
        }

        @DoNotInline
        public static PorterDuff.Mode getImageTintMode(ImageView imageView) {
            return imageView.getImageTintMode();
        }
    }
}
