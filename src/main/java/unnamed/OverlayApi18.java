/*
 * Implements GroupOverlayImpl on the host ViewGroup's ViewGroupOverlay, which needs API 18, by
 * forwarding each add and remove of a drawable or view straight to that overlay. The overlay is
 * fetched once in the constructor and reused for every call.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class OverlayApi18 implements GroupOverlayImpl {

    public final ViewGroupOverlay overlay;

    public OverlayApi18(@NonNull ViewGroup host) {
        this.overlay = host.getOverlay();
    }

    @Override
    public void addDrawable(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void removeDrawable(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void addView(@NonNull View view) {
        overlay.add(view);
    }

    @Override
    public void removeView(@NonNull View view) {
        overlay.remove(view);
    }
}
