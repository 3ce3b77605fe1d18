/*
 * Link movement method that, when a touch does not hit a link, turns the finger-up into a click on
 * the TextView's parent ViewGroup.
 */
package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ParentClickLinkMovement extends LinkMovementMethod {

    public static ParentClickLinkMovement instance;

    /**
     * Lazily created shared instance, with no locking.
     */
    public static ParentClickLinkMovement getInstance() {
        if (instance == null) {
            instance = new ParentClickLinkMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean clicked = super.onTouchEvent(widget, buffer, event);
        if (!clicked) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent pv = widget.getParent();
                if (pv instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) pv;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        group.performClick();
                    }
                }
            }
        }
        // Returns the link result, not whether the parent was clicked, so a forwarded click still
        // reports the event as not handled.
        return clicked;
    }
}
