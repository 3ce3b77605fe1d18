package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.util.Consumer;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide target that hands the loaded drawable to a callback; failures and clears are ignored.
 */
public final class DrawableTarget {
    private DrawableTarget() {
    }

    public static CustomTarget<Drawable> of(Consumer<Drawable> onReady) {
        return ImageLoadCallbacks.create(onReady, null);
    }
}
