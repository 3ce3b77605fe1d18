/*
 * Computes a corner size as a fixed fraction of a rectangle's shorter side, and compares and
 * hashes instances by that fraction alone.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

/** A {@link CornerSize} that modifies the size of the corner relative to the size of the edge. */
public final class RelativeCornerSize implements CornerSize {
    /**
     * Fraction of the shorter side, annotated for the range 0 to 1.
     */
    public final float percent;

    public RelativeCornerSize(@FloatRange(from = 0f, to = 1f) float percent) {
        this.percent = percent;
    }

    private static float minSideLength(@NonNull RectF bounds) {
        return Math.min(bounds.width(), bounds.height());
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // With percent 0.25 and bounds 200 by 80, the shorter side is 80, giving 20.
        return percent * minSideLength(bounds);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeCornerSize)) {
            return false;
        }

        RelativeCornerSize that = (RelativeCornerSize) o;

        // Exact float comparison, consistent with hashCode, which hashes the boxed percent.
        return percent == that.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{percent});
    }
}
