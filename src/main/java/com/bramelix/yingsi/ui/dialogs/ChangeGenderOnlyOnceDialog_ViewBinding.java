package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the two gender rows, the invite code field and the confirm button. All three clickable
 * views route to onViewClicked.
 */
public class ChangeGenderOnlyOnceDialog_ViewBinding implements Unbinder {
    public ChangeGenderOnlyOnceDialog target;

    public View sexBoyLayoutView;

    public View sexGirlLayoutView;

    public View confirmTextViewView;

    @UiThread
    public ChangeGenderOnlyOnceDialog_ViewBinding(final ChangeGenderOnlyOnceDialog target, View source) {
        this.target = target;

        View view;
        target.sexBoyIcon = Utils.findRequiredViewAsType(source, 2131232617, "field 'sexBoyIcon'", ImageView.class);
        target.sexBoyCheckView = Utils.findRequiredViewAsType(source, 2131232616, "field 'sexBoyCheckView'", ImageView.class);
        target.sexBoyView = Utils.findRequiredViewAsType(source, 2131232619, "field 'sexBoyView'", TextView.class);
        // The raw view is stored for the listener and the cast LinearLayout is stored on the
        // field. Both refer to the same object.
        view = Utils.findRequiredView(source, 2131232618, "field 'sexBoyLayout' and method 'onViewClicked'");
        target.sexBoyLayout = Utils.castView(view, 2131232618, "field 'sexBoyLayout'", LinearLayout.class);
        sexBoyLayoutView = view;
        // The boy row, the girl row and the confirm button share one handler, so only the View
        // argument tells which one was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sexGirlIcon = Utils.findRequiredViewAsType(source, 2131232624, "field 'sexGirlIcon'", ImageView.class);
        target.sexGirlCheckView = Utils.findRequiredViewAsType(source, 2131232623, "field 'sexGirlCheckView'", ImageView.class);
        target.sexGirlView = Utils.findRequiredViewAsType(source, 2131232626, "field 'sexGirlView'", TextView.class);
        view = Utils.findRequiredView(source, 2131232625, "field 'sexGirlLayout' and method 'onViewClicked'");
        target.sexGirlLayout = Utils.castView(view, 2131232625, "field 'sexGirlLayout'", LinearLayout.class);
        sexGirlLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // inviteCodeEditTextView gets no listener. Its text is read only by the target.
        target.inviteCodeEditTextView = Utils.findRequiredViewAsType(source, 2131231796, "field 'inviteCodeEditTextView'", EditText.class);
        view = Utils.findRequiredView(source, 2131231278, "field 'confirmTextView' and method 'onViewClicked'");
        target.confirmTextView = Utils.castView(view, 2131231278, "field 'confirmTextView'", TextView.class);
        confirmTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeGenderOnlyOnceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this line, any later unbind() throws, even if one of the steps below fails.
        this.target = null;

        target.sexBoyIcon = null;
        target.sexBoyCheckView = null;
        target.sexBoyView = null;
        target.sexBoyLayout = null;
        target.sexGirlIcon = null;
        target.sexGirlCheckView = null;
        target.sexGirlView = null;
        target.sexGirlLayout = null;
        target.inviteCodeEditTextView = null;
        target.confirmTextView = null;

        // The listeners hold the dialog through target, so they are detached before the view
        // fields are dropped.
        sexBoyLayoutView.setOnClickListener(null);
        sexBoyLayoutView = null;
        sexGirlLayoutView.setOnClickListener(null);
        sexGirlLayoutView = null;
        confirmTextViewView.setOnClickListener(null);
        confirmTextViewView = null;
    }
}
