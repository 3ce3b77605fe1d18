/*
 * Callback interface that receives an integer error code together with a Bundle of extra data.
 */
package unnamed;

import android.os.Bundle;

public interface ErrorEventListener {
    void onErrorEvent(int error, Bundle data);
}
