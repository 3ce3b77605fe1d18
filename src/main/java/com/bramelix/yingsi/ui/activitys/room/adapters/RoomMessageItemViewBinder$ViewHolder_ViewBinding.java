/*
 * Butter Knife style binding for the room message item holder: the constructor looks up the
 * required user medal view in the source view by its id, typed as RoomMessageUserMedalView, and
 * unbind is the Unbinder entry point that the owning code calls when the holder's views are
 * released.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageUserMedalView;

public class RoomMessageItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public RoomMessageItemViewBinder$ViewHolder_ViewBinding(RoomMessageItemViewBinder$ViewHolder target, View source) {
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // puts the quoted field description in that exception's message.
        RoomMessageUserMedalView medalView = Utils.findRequiredViewAsType(source, R.id.user_medal_view, "field 'medalView'", RoomMessageUserMedalView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
