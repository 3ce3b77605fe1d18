/*
 * Binds a ChangeGenderOnlyOnceDialog to its layout. The constructor fills ten view fields of the
 * dialog and sends clicks on the boy row, the girl row and the confirm text to the dialog's
 * onViewClicked(View). The three clicked views are also held here so unbind() can remove their
 * listeners after nulling the dialog's fields. Calls must go constructor first, then unbind() at
 * most once.
 */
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
import com.bramelix.yingsi.R;

public class ChangeGenderOnlyOnceDialog_ViewBinding implements Unbinder {
    public ChangeGenderOnlyOnceDialog target;

    /**
     * Kept as plain View references so the listeners can be removed, even though the dialog stores
     * the same views under narrower types.
     */
    public View sexBoyLayoutView;

    public View sexGirlLayoutView;

    public View confirmTextViewView;

    @UiThread
    public ChangeGenderOnlyOnceDialog_ViewBinding(final ChangeGenderOnlyOnceDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another class, so the constructor either binds everything or fails.
        target.sexBoyIcon = Utils.findRequiredViewAsType(source, R.id.sex_boy_icon, "field 'sexBoyIcon'", ImageView.class);
        target.sexBoyCheckView = Utils.findRequiredViewAsType(source, R.id.sex_boy_check_view, "field 'sexBoyCheckView'", ImageView.class);
        target.sexBoyView = Utils.findRequiredViewAsType(source, R.id.sex_boy_view, "field 'sexBoyView'", TextView.class);
        // Found once as a View, then cast to LinearLayout for the field; castView throws on a type
        // mismatch rather than storing a wrong type.
        view = Utils.findRequiredView(source, R.id.sex_boy_layout, "field 'sexBoyLayout' and method 'onViewClicked'");
        target.sexBoyLayout = Utils.castView(view, R.id.sex_boy_layout, "field 'sexBoyLayout'", LinearLayout.class);
        sexBoyLayoutView = view;
        // All three listeners forward to the same onViewClicked(View), so the dialog receives the
        // clicked view to tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sexGirlIcon = Utils.findRequiredViewAsType(source, R.id.sex_girl_icon, "field 'sexGirlIcon'", ImageView.class);
        target.sexGirlCheckView = Utils.findRequiredViewAsType(source, R.id.sex_girl_check_view, "field 'sexGirlCheckView'", ImageView.class);
        target.sexGirlView = Utils.findRequiredViewAsType(source, R.id.sex_girl_view, "field 'sexGirlView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sex_girl_layout, "field 'sexGirlLayout' and method 'onViewClicked'");
        target.sexGirlLayout = Utils.castView(view, R.id.sex_girl_layout, "field 'sexGirlLayout'", LinearLayout.class);
        sexGirlLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The invite-code EditText is bound as a field only and gets no listener here.
        target.inviteCodeEditTextView = Utils.findRequiredViewAsType(source, R.id.invite_code_edit_text_view, "field 'inviteCodeEditTextView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_text_view, "field 'confirmTextView' and method 'onViewClicked'");
        target.confirmTextView = Utils.castView(view, R.id.confirm_text_view, "field 'confirmTextView'", TextView.class);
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
        // A null target means unbind() already ran, so a second call throws instead of silently
        // succeeding.
        ChangeGenderOnlyOnceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Removing the listeners drops the references to the dialog captured by the anonymous
        // classes.
        sexBoyLayoutView.setOnClickListener(null);
        sexBoyLayoutView = null;
        sexGirlLayoutView.setOnClickListener(null);
        sexGirlLayoutView = null;
        confirmTextViewView.setOnClickListener(null);
        confirmTextViewView = null;
    }
}
