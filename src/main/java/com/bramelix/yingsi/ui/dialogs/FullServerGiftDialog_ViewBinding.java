/*
 * Binds a FullServerGiftDialog to its layout by filling a TextView, a CustomImageView and a plain
 * View field in the constructor, and nulls all three in unbind(). No click listener is set in this
 * class, and a second unbind() throws IllegalStateException.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;

public class FullServerGiftDialog_ViewBinding implements Unbinder {
    public FullServerGiftDialog target;

    @UiThread
    public FullServerGiftDialog_ViewBinding(FullServerGiftDialog target, View source) {
        this.target = target;

        target.mFullGiftTextView = Utils.findRequiredViewAsType(source, R.id.full_gift_text, "field 'mFullGiftTextView'", TextView.class);
        target.mFullGiftImageView = Utils.findRequiredViewAsType(source, R.id.full_gift_image, "field 'mFullGiftImageView'", CustomImageView.class);
        // Uses findRequiredView without a type, so the field receives the view as a plain View and
        // no cast check is made.
        target.mBtnToFullRoom = Utils.findRequiredView(source, R.id.btn_to_full_gift_room, "field 'mBtnToFullRoom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FullServerGiftDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFullGiftTextView = null;
        target.mFullGiftImageView = null;
        target.mBtnToFullRoom = null;
    }
}
