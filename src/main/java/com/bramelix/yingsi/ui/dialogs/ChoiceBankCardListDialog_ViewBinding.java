/*
 * Binds a ChoiceBankCardListDialog to its layout by storing its RecyclerView and close ImageView
 * in the dialog's fields, and clears both in unbind(); no listeners are attached here. Calling
 * unbind() twice throws IllegalStateException.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bramelix.yingsi.R;

public class ChoiceBankCardListDialog_ViewBinding implements Unbinder {
    public ChoiceBankCardListDialog target;

    @UiThread
    public ChoiceBankCardListDialog_ViewBinding(ChoiceBankCardListDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException naming 'recyclerView' if the id is absent from source or
        // the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceBankCardListDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.closeBtn = null;
    }
}
