/*
 * Scroller whose five-argument startScroll multiplies each requested duration by a settable
 * factor, 1.0 by default, before passing it on.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    public double durationScale;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.durationScale = 1.0D;
    }

    /**
     * Affects only scrolls started after this call.
     */
    public void setDurationScale(double scale) {
        this.durationScale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates toward zero: duration 250 gives 375 at scale 1.5 and 75 at scale 0.3.
        super.startScroll(startX, startY, dx, dy, (int)((double)duration * this.durationScale));
    }
}
