/*
 * Reads the shared progress indicator attributes from the theme and style into public fields:
 * track thickness and corner radius in pixels, show and hide animation behaviors, indicator colors
 * and track color. Everything is read once in the constructor from a single TypedArray, which is
 * recycled at the end. The indicator colors are loaded before the track color because the track
 * color's fallback comes from the first indicator color. Subclasses implement invalidateSpec.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

public abstract class ProgressIndicatorSpec {
    @ColorInt
    public int trackColor;

    /**
     * Never empty after construction: each branch of loadIndicatorColors stores at least one color
     * or throws.
     */
    @NonNull
    public int[] indicatorColors = new int[0];

    @Px
    public int trackThickness;

    @Px
    public int trackCornerRadius;

    public int showAnimationBehavior;

    public int hideAnimationBehavior;

    public ProgressIndicatorSpec(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int defaultTrackThickness = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
        TypedArray attributes = ThemedAttributeUtils.obtainStyledAttributes(context, attrs, R.styleable.BaseProgressIndicator, defStyleAttr, defStyleRes);
        this.trackThickness = DimenUtils.getDimenAttr(context, attributes, R.styleable.BaseProgressIndicator_trackThickness, defaultTrackThickness);
        // The corner radius is capped at half the thickness. For example, a 4 px thickness with a
        // 10 px radius attribute gives 2 px.
        this.trackCornerRadius = Math.min(DimenUtils.getDimenAttr(context, attributes, R.styleable.BaseProgressIndicator_trackCornerRadius, 0), this.trackThickness / 2);
        // 0 is the default for both behaviors, and hasShowAnimation and hasHideAnimation treat 0
        // as no animation.
        this.showAnimationBehavior = attributes.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);
        this.hideAnimationBehavior = attributes.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);
        this.loadIndicatorColors(context, attributes);
        this.loadTrackColor(context, attributes);
        // Recycled only after both color loaders have read from it.
        attributes.recycle();
    }

    public boolean hasHideAnimation() {
        return this.hideAnimationBehavior != 0;
    }

    public boolean hasShowAnimation() {
        return this.showAnimationBehavior != 0;
    }

    public final void loadIndicatorColors(@NonNull Context context, @NonNull TypedArray attributes) {
        int indicatorColorAttr = R.styleable.BaseProgressIndicator_indicatorColor;
        if (!attributes.hasValue(indicatorColorAttr)) {
            // With no indicatorColor attribute, a single color is resolved from the theme's
            // colorPrimary.
            this.indicatorColors = new int[] { ColorBlender.resolveColor(context, R.attr.colorPrimary, -1)};
        } else {
            TypedValue singleIndicatorColorTypedValue = attributes.peekValue(indicatorColorAttr);
            // TypedValue type 1 is TYPE_REFERENCE, so a referenced resource is read as an int
            // array of colors. Any other type is read as one color.
            boolean usingSingleIndicator = singleIndicatorColorTypedValue.type != 1;
            if (usingSingleIndicator) {
                this.indicatorColors = new int[] { attributes.getColor(indicatorColorAttr, -1)};
            } else {
                this.indicatorColors = context.getResources().getIntArray(attributes.getResourceId(indicatorColorAttr, -1));
                // An empty array is rejected, so later reads of indicatorColors[0] stay valid.
                if (this.indicatorColors.length == 0) {
                    throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
                }
            }
        }
    }

    public final void loadTrackColor(@NonNull Context context, @NonNull TypedArray attributes) {
        if (attributes.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
            this.trackColor = attributes.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
        } else {
            // With no trackColor attribute, the first indicator color is dimmed by the theme's
            // disabledAlpha, which falls back to 0.2. For example, 0.2 gives an alpha of (int)(0.2
            // * 255) = 51.
            this.trackColor = this.indicatorColors[0];
            TypedArray disabledAttr = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float disabledAlpha = disabledAttr.getFloat(0, 0.2F);
            // This separate theme array is recycled as soon as its single float has been read.
            disabledAttr.recycle();
            this.trackColor = ColorBlender.withAlpha(this.trackColor, (int)(disabledAlpha * 255.0F));
        }
    }

    /**
     * Declared for subclasses to implement. Nothing in this class calls it.
     */
    public abstract void invalidateSpec();
}
