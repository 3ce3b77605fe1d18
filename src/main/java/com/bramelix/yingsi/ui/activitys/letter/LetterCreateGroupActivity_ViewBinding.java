/*
 * Wires up the group-creation screen. The constructor finds ten views under the source root, casts
 * each to its expected type and stores it on the activity. It also attaches a click listener to
 * the create button that forwards to the activity's onViewClicked. unbind reverses this by nulling
 * the stored fields and detaching that listener, and it may run only once per binding.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.ClearableEditText;
import com.bramelix.yingsi.ui.widget.KeyboardLayout;

public class LetterCreateGroupActivity_ViewBinding implements Unbinder {
    public LetterCreateGroupActivity target;

    /**
     * Kept only so unbind can detach the listener, because the activity's createGroupBtn field is
     * nulled separately.
     */
    public View createGroupBtnView;

    @UiThread
    public LetterCreateGroupActivity_ViewBinding(LetterCreateGroupActivity target, View source) {
        this.target = target;

        View view;
        target.enterGroupTitleTextView = Utils.findRequiredViewAsType(source, R.id.enter_group_title_text_view, "field 'enterGroupTitleTextView'", TextView.class);
        target.roseTextView = Utils.findRequiredViewAsType(source, R.id.rose_text_view, "field 'roseTextView'", TextView.class);
        // Fetched as a plain View first because it serves both as a field and as a click source,
        // and the description string names both uses so a missing id reports them.
        view = Utils.findRequiredView(source, R.id.create_group_btn, "field 'createGroupBtn' and method 'onViewClicked'");
        target.createGroupBtn = Utils.castView(view, R.id.create_group_btn, "field 'createGroupBtn'", TextView.class);
        createGroupBtnView = view;
        // The debouncing listener swallows a repeated click that arrives before the previous one
        // is re-enabled on the main thread, so a fast double tap on create yields one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardLayout.class);
        target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.group_name_text_view, "field 'groupNameTextView'", ClearableEditText.class);
        target.groupDescTextView = Utils.findRequiredViewAsType(source, R.id.group_desc_text_view, "field 'groupDescTextView'", EditText.class);
        target.joinGroupMoneyTextView = Utils.findRequiredViewAsType(source, R.id.join_group_money_text_view, "field 'joinGroupMoneyTextView'", EditText.class);
        target.groupCreateShowTipsView = Utils.findRequiredViewAsType(source, R.id.group_create_show_tips_view, "field 'groupCreateShowTipsView'", TextView.class);
        target.choiceAreaLayout = Utils.findRequiredViewAsType(source, R.id.choice_area_layout, "field 'choiceAreaLayout'", RelativeLayout.class);
        target.areaTextView = Utils.findRequiredViewAsType(source, R.id.area_text_view, "field 'areaTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LetterCreateGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enterGroupTitleTextView = null;
        target.roseTextView = null;
        target.createGroupBtn = null;
        target.keyboardLayout = null;
        target.groupNameTextView = null;
        target.groupDescTextView = null;
        target.joinGroupMoneyTextView = null;
        target.groupCreateShowTipsView = null;
        target.choiceAreaLayout = null;
        target.areaTextView = null;

        // The listener captures the constructor's target parameter, not this.target, so clearing
        // the field above does not stop clicks reaching the activity; removing the listener does.
        createGroupBtnView.setOnClickListener(null);
        createGroupBtnView = null;
    }
}
