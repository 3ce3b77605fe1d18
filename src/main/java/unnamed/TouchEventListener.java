/*
 * Declares callbacks for touch stages (down, move, up, drag, cancel) and for sent, received,
 * state, reset and data events. A drag reports both its start and current MotionEvent along with x
 * and y offsets.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchDown(MotionEvent event);
    void onTouchMove(MotionEvent event);
    void onTouchUp(MotionEvent event);
    void onTouchDrag(MotionEvent startEvent, MotionEvent currentEvent, float offsetX, float offsetY);
    void onTouchCancel(MotionEvent event);
    void onEventSent(int eventCode, Bundle extra);
    void onEventReceived(int eventCode, Bundle extra);
    void onStateEvent(int eventCode, Bundle extra);
    void onReset();
    void onDataEvent(String eventType, Object data, ItemStore.ItemFilter filter);
}
