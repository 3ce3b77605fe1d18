/*
 * Applies AppCompat-style image tinting to an ImageView. loadFromAttributes reads srcCompat, tint
 * and tintMode from XML, and the support tint setters store values in supportImageTint and then
 * reapply. applyTint tries tint sources in order: first the view's own tint list or mode when
 * imageTint is set, then supportImageTint, then imageTint. internalImageTint is scratch space
 * reused by each applyImageTint call. drawableLevel lets a caller save a drawable's level with
 * saveLevel and later write it back with applyLevel.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.ViewCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ImageViewTintHelper {
    @NonNull
    public final ImageView view;
    @Nullable
    public TintInfo imageTint;
    public int drawableLevel;
    @Nullable
    public TintInfo supportImageTint;
    @Nullable
    public TintInfo internalImageTint;

    public ImageViewTintHelper(@NonNull ImageView view) {
        // Starts at 0, so applyLevel before any saveLevel sets the drawable's level to 0.
        this.drawableLevel = 0;
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(this.view.getContext(), attrs, bz2.AppCompatImageView, defStyleAttr, 0);
        // Records the resolved attributes on the view for attribute inspection, using the same
        // styleable and default style as the read above.
        ViewCompat.saveAttributeDataForStyleable(this.view, this.view.getContext(), bz2.AppCompatImageView, attrs, typedArray.r(), defStyleAttr, 0);

        try {
            Drawable viewDrawable = this.view.getDrawable();
            // srcCompat is consulted only when the view has no drawable yet, so a drawable set
            // earlier takes precedence; a result of -1, the default passed in, skips loading.
            if (viewDrawable == null) {
                int id = typedArray.n(bz2.AppCompatImageView_srcCompat, -1);
                if (id != -1) {
                    viewDrawable = vd.b(this.view.getContext(), id);
                    if (viewDrawable != null) {
                        this.view.setImageDrawable(viewDrawable);
                    }
                }
            }

            if (viewDrawable != null) {
                wh0.b(viewDrawable);
            }

            if (typedArray.s(bz2.AppCompatImageView_tint)) {
                ImageViewTintCompat.setImageTintList(this.view, typedArray.c(bz2.AppCompatImageView_tint));
            }

            if (typedArray.s(bz2.AppCompatImageView_tintMode)) {
                ImageViewTintCompat.setImageTintMode(this.view, wh0.e(typedArray.k(bz2.AppCompatImageView_tintMode, -1), (PorterDuff.Mode) null));
            }
        } finally {
            // In finally, so it runs on every exit from the try, including an exception while
            // reading attributes.
            typedArray.x();
        }
    }

    public void setImageResource(int resId) {
        // Resource id 0 clears the image, and a nonzero id that resolves to null also leaves a
        // null drawable; either way tint is reapplied afterwards.
        if (resId != 0) {
            Drawable d = vd.b(this.view.getContext(), resId);
            if (d != null) {
                wh0.b(d);
            }

            this.view.setImageDrawable(d);
        } else {
            this.view.setImageDrawable(null);
        }

        this.applyTint();
    }

    public void setSupportImageTintList(ColorStateList tint) {
        if (this.supportImageTint == null) {
            this.supportImageTint = new TintInfo();
        }

        // The flag is set even when tint is null, so a null list is still recorded as explicitly
        // set.
        this.supportImageTint.mTintList = tint;
        this.supportImageTint.mHasTintList = true;
        this.applyTint();
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (this.supportImageTint == null) {
            this.supportImageTint = new TintInfo();
        }

        this.supportImageTint.mTintMode = tintMode;
        // Same pattern as the tint list: the mode and its flag are stored together, then tint is
        // reapplied at once.
        this.supportImageTint.mHasTintMode = true;
        this.applyTint();
    }

    public ColorStateList getSupportImageTintList() {
        return this.supportImageTint != null ? this.supportImageTint.mTintList : null;
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return this.supportImageTint != null ? this.supportImageTint.mTintMode : null;
    }

    public boolean hasOverlappingRendering() {
        Drawable background = this.view.getBackground();
        // False only for a RippleDrawable background; any other background, or none, gives true.
        return !(background instanceof RippleDrawable);
    }

    public void applyTint() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null) {
            wh0.b(drawable);
        }

        if (drawable != null) {
            // When imageTint is set and the view reports its own list or mode, that tint is
            // applied and nothing else runs; otherwise supportImageTint is used, then imageTint.
            if (this.hasImageTint() && this.applyImageTint(drawable)) {
                return;
            }

            if (this.supportImageTint != null) {
                nd.i(drawable, this.supportImageTint, this.view.getDrawableState());
            } else if (this.imageTint != null) {
                nd.i(drawable, this.imageTint, this.view.getDrawableState());
            }
        }
    }

    public void applyLevel() {
        if (this.view.getDrawable() != null) {
            // Writes back whatever saveLevel last captured onto the drawable the view holds now,
            // which may be a different drawable.
            this.view.getDrawable().setLevel(this.drawableLevel);
        }
    }

    public void saveLevel(@NonNull Drawable drawable) {
        this.drawableLevel = drawable.getLevel();
    }

    public final boolean hasImageTint() {
        return this.imageTint != null;
    }

    public final boolean applyImageTint(@NonNull Drawable drawable) {
        // Created once and cleared on each call, so values from an earlier pass never carry over
        // into this one.
        if (this.internalImageTint == null) {
            this.internalImageTint = new TintInfo();
        }

        TintInfo tintInfo = this.internalImageTint;
        tintInfo.clear();
        ColorStateList tintList = ImageViewTintCompat.getImageTintList(this.view);
        if (tintList != null) {
            tintInfo.mHasTintList = true;
            tintInfo.mTintList = tintList;
        }

        PorterDuff.Mode mode = ImageViewTintCompat.getImageTintMode(this.view);
        if (mode != null) {
            tintInfo.mHasTintMode = true;
            tintInfo.mTintMode = mode;
        }

        // False when the view reports neither a list nor a mode, which lets applyTint fall back to
        // the stored TintInfo fields.
        if (tintInfo.mHasTintList || tintInfo.mHasTintMode) {
            nd.i(drawable, tintInfo, this.view.getDrawableState());
            return true;
        } else {
            return false;
        }
    }
}
