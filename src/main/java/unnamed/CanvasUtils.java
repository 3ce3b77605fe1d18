/*
 * Static canvas helpers plus a draw callback type.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasUtils {
  public interface DrawCallback {
    void draw(@NonNull Canvas canvas);
  }

  public static int saveLayerAlpha(
          @NonNull Canvas canvas, float left, float top, float right, float bottom, int alphaComponent) {
    // Returns the save count from Canvas.saveLayerAlpha, which a caller passes to restoreToCount
    // to drop the layer.
    return canvas.saveLayerAlpha(left, top, right, bottom, alphaComponent);
  }
}
