package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded drawable to onReady and the error drawable (may be null) to
 * onFailed; a null callback skips that event.
 */
public final class ImageLoadCallbacks {
    private ImageLoadCallbacks() {
    }

    public static CustomTarget<Drawable> create(Consumer<Drawable> onReady, Consumer<Drawable> onFailed) {
        return new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (onReady != null) onReady.accept(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (onFailed != null) onFailed.accept(errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
    }
}
