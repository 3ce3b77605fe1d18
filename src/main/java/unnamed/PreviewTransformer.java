/*
 * Holds the transform matrix for a camera preview. The matrix is recomputed on the main thread
 * from the preview view and is guarded by this object's lock.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Size;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

@RequiresApi(21)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PreviewTransformer extends AspectRatioConfig {

    public static final PointF DEFAULT_FOCUS_POINT = new PointF(2f, 2f);

    @NonNull
    public final androidx.camera.view.a previewView;

    @GuardedBy("this")
    @Nullable
    public Matrix transformMatrix;

    public PreviewTransformer(@NonNull androidx.camera.view.a previewView) {
        this.previewView = previewView;
    }

    @UiThread
    public void updateTransform(@NonNull Size resolution, int rotationDegrees) {
        ThreadChecks.assertMainThread();
        synchronized (this) {
            // A zero width or height gives no usable transform, so the matrix is cleared to null
            // instead of being computed.
            if (resolution.getWidth() == 0 || resolution.getHeight() == 0) {
                transformMatrix = null;
                return;
            }
            transformMatrix = previewView.b(resolution, rotationDegrees);
        }
    }
}
