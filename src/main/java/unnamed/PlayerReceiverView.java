/*
 * Base receiver that owns a view built by the subclass and relays the view's window attach and
 * detach callbacks to the onAttached and onDetached hooks, which do nothing by default. It also
 * offsets local codes into event or command ranges.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntRange;

public abstract class PlayerReceiverView extends BaseReceiver implements View.OnAttachStateChangeListener {

    public View view;

    public PlayerReceiverView(Context context) {
        super(context);
        // createView runs before subclass field initializers, so overrides must not rely on their
        // own fields.
        view = createView(context);
        view.addOnAttachStateChangeListener(this);
    }

    public abstract View createView(Context context);

    public int getDefaultCode() {
        return 0;
    }

    public final int getEventCode(@IntRange(from = 0, to = 0x1f) int localCode) {
        return computeCode(0x40, localCode);
    }

    public final int getCommandCode(@IntRange(from = 0, to = 0x1f) int localCode) {
        return computeCode(0x20, localCode);
    }

    /**
     * The remainder keeps non-negative codes within 0 to 31, e.g. getEventCode(33) gives 0x40 + 1
     * = 65; a negative code gives a negative remainder.
     */
    public final int computeCode(int base, int localCode) {
        return base + localCode % 32;
    }

    @Override
    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    @Override
    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    @Override
    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    public final View getView() {
        return view;
    }

    public void onAttached() {

    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        onAttached();
    }

    public void onDetached() {

    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        onDetached();
    }

    public final void dispatchPrimaryEvent(Bundle bundle) {
        j(-66003, bundle);
    }

    public final void dispatchSecondaryEvent(Bundle bundle) {
        j(-660011, bundle);
    }

    public final void dispatchTertiaryEvent(Bundle bundle) {
        j(-66005, bundle);
    }

    public final void setViewVisibility(int visibility) {
        view.setVisibility(visibility);
    }
}
