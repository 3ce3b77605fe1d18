// Stand-in for UpdatePlugin (renamed internals): the main-thread handler results are posted to.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN;
    }
}
