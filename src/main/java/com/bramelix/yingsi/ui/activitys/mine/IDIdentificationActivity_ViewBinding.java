/*
 * Binds an IDIdentificationActivity's views from a source view and sends confirm clicks to its
 * onViewClicked, while unbind clears those fields and the listener.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class IDIdentificationActivity_ViewBinding implements Unbinder {
    public IDIdentificationActivity activity;
    /**
     * Kept apart from confirmBtn so that unbind can still detach the listener after it has nulled
     * the activity's fields.
     */
    public View confirmBtnView;

    @UiThread
    public IDIdentificationActivity_ViewBinding(final IDIdentificationActivity target, View source) {
        this.activity = target;

        target.idNameEditTextView = Utils.findRequiredViewAsType(source, R.id.id_name_edit_text_view, "field 'idNameEditTextView'", EditText.class);
        target.idEditTextView = Utils.findRequiredViewAsType(source, R.id.id_edit_text_view, "field 'idEditTextView'", EditText.class);
        // Fetched as a plain View because it serves both the confirmBtn field and the click
        // listener, and Butter Knife throws with this description if the id is absent.
        View view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
        confirmBtnView = view;
        // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap gives a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nameShowTextView = Utils.findRequiredViewAsType(source, R.id.name_show_text_view, "field 'nameShowTextView'", TextView.class);
        target.idShowTextView = Utils.findRequiredViewAsType(source, R.id.id_show_text_view, "field 'idShowTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IDIdentificationActivity target = this.activity;
        // A null activity means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.idNameEditTextView = null;
            target.idEditTextView = null;
            target.confirmBtn = null;
            target.nameShowTextView = null;
            target.idShowTextView = null;
            // Detaching the listener releases the activity reference that the anonymous listener
            // captured.
            this.confirmBtnView.setOnClickListener(null);
            this.confirmBtnView = null;
        }
    }
}
