/*
 * Builds an ObjectAnimator that moves a PointF property of the target along a Path.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathAnimatorUtil {

    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        // Passing a null converter requires the property to take PointF values directly, since the
        // Path supplies PointF positions.
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
