package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Debounced click setup and view snapshots.
 */
public class ViewUtils {
    public static void setOnClick(View view, Runnable action) {
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                action.run();
            }
        });
    }

    public static void setClickListener(View view, Runnable action) {
        setOnClick(view, action);
    }

    public static void setClickAction(View view, Runnable action) {
        setOnClick(view, action);
    }

    /**
     * Runs the action once the view has been laid out: at once if it already is, else posted.
     */
    public static void runWhenReady(View view, Runnable action) {
        if (view.isLaidOut()) {
            action.run();
        } else {
            view.post(action);
        }
    }

    /**
     * Draws the laid-out view into a new bitmap of its size.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return getViewBitmap(view);
    }
}
