/*
 * Builds the style settings of a linear progress indicator: the base spec reads shared attributes,
 * this constructor adds the indeterminate animation type and direction, validates them, then
 * derives isReversed.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LinearProgressIndicatorSpec extends ProgressIndicatorSpec {

  /** Whether the linear indicator grows from the opposite side. */
  public boolean isReversed;

  public int indeterminateAnimationType;
  public int indicatorDirection;

  /**
   * Rejects contiguous indeterminate animation when the track has rounded corners or fewer than
   * three colors; other animation types pass without checks. Both inputs are inherited fields
   * filled by the base constructor.
   */
  @Override
  public void invalidateSpec() {
    if (indeterminateAnimationType == LinearProgressIndicator.INDETERMINATE_ANIMATION_TYPE_CONTIGUOUS) {
      if (trackCornerRadius > 0) {
        throw new IllegalArgumentException("Rounded corners are not supported in contiguous indeterminate animation.");
      }
      if (indicatorColors.length < 3) {
        throw new IllegalArgumentException(
                "Contiguous indeterminate animation must be used with 3 or more indicator colors.");
      }
    }
  }

  /**
   * Chains to the four-argument constructor with the default style attribute and resource.
   */
  public LinearProgressIndicatorSpec(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, AttrIds.linearProgressIndicatorStyle);
  }

  public LinearProgressIndicatorSpec(
          @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    this(context, attrs, defStyleAttr, LinearProgressIndicator.DEF_STYLE_RES);
  }

  public LinearProgressIndicatorSpec(
          @NonNull Context context,
          @Nullable AttributeSet attrs,
          @AttrRes int defStyleAttr,
          @StyleRes int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    // This lookup uses the linearProgressIndicatorStyle attribute and the default style resource
    // rather than the defStyleAttr and defStyleRes passed in.
    TypedArray a =
            AttributeUtils.obtainStyledAttributes(
                    context,
                    attrs,
                    StyleableIds.LinearProgressIndicator,
                    AttrIds.linearProgressIndicatorStyle,
                    LinearProgressIndicator.DEF_STYLE_RES);
    this.indeterminateAnimationType =
            a.getInt(
                    StyleableIds.LinearProgressIndicator_indeterminateAnimationType,
                    LinearProgressIndicator.INDETERMINATE_ANIMATION_TYPE_DISJOINT);
    this.indicatorDirection =
            a.getInt(
                    StyleableIds.LinearProgressIndicator_indicatorDirectionLinear,
                    LinearProgressIndicator.INDICATOR_DIRECTION_LEFT_TO_RIGHT);
    // Recycled before validation so the TypedArray is returned even when invalidateSpec throws.
    a.recycle();
    invalidateSpec();

    // Only RIGHT_TO_LEFT sets isReversed; left-to-right and any other direction value leave it
    // false.
    this.isReversed = indicatorDirection == LinearProgressIndicator.INDICATOR_DIRECTION_RIGHT_TO_LEFT;
  }

}
