/*
 * Turns a corner-size provider into an arc radius for a shape path.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class ShapePathCalculator {
    public void addCornerArcForRect(
            @NonNull com.google.android.material.shape.c shapePath,
            float centerAngle,
            float sweepAngle,
            @NonNull RectF bounds,
            @NonNull CornerSizeProvider cornerTreatment) {
        // The provider measures its size against the given bounds, and that value goes on to
        // addCornerArc as the radius, together with the unchanged center and sweep angles.
        float cornerAngle = cornerTreatment.getSize(bounds);
        addCornerArc(shapePath, centerAngle, sweepAngle, cornerAngle);
    }

    public void addCornerArc(
            @NonNull com.google.android.material.shape.c shapePath,
            float centerAngle,
            float sweepAngle,
            float radius) {
        throw null;
    }

}
