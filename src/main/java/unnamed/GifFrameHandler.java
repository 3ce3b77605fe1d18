/*
 * Delivers GIF frame events on the main thread to a GifDrawable held only weakly, either
 * invalidating the drawable or notifying its frame listeners.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;

public class GifFrameHandler extends Handler {
    /**
     * Held weakly so queued messages do not keep the drawable alive; once it is collected,
     * handleMessage drops every message.
     */
    public final WeakReference<GifDrawable> drawableRef;

    public GifFrameHandler(GifDrawable drawable) {
        super(Looper.getMainLooper());
        this.drawableRef = new WeakReference<GifDrawable>(drawable);
    }

    @Override
    public void handleMessage(Message msg) {
        GifDrawable drawable = this.drawableRef.get();
        if (drawable == null) {
            return;
        }
        // -1 requests a redraw; any other value is passed on to the listeners.
        if (msg.what == -1) {
            drawable.invalidateSelf();
        } else {
            for (FrameListener gifAnimationListener : drawable.mListeners) {
                gifAnimationListener.onFrame(msg.what);
            }
        }
    }
}
