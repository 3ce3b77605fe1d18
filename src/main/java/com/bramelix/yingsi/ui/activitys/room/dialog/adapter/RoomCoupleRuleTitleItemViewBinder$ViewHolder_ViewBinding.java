/*
 * Finds the title row's single text view by id in the inflated item view and assigns it to the
 * holder. unbind hands the field back by nulling it and refuses to run a second time.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomCoupleRuleTitleItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public RoomCoupleRuleTitleItemViewBinder.ViewHolder target;

    @UiThread
    public RoomCoupleRuleTitleItemViewBinder$ViewHolder_ViewBinding(RoomCoupleRuleTitleItemViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomCoupleRuleTitleItemViewBinder.ViewHolder target = this.target;
        // The first unbind sets target to null, so any later call stops here with an exception
        // instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
