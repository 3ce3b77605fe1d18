/*
 * Binds the group profile settings screen. Five views under the source root are found,
 * type-checked and stored on the activity, and the save button gets a debounced listener that
 * forwards to onViewClicked. unbind nulls those five fields, then detaches the save listener
 * through the binding's own saveGroupInfoBtnView reference.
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

public class LetterGroupProfileSettingActivity_ViewBinding implements Unbinder {
    public LetterGroupProfileSettingActivity target;

    /**
     * Holds the save button separately from the activity's field, so the listener can still be
     * removed after that field is nulled.
     */
    public View saveGroupInfoBtnView;

    @UiThread
    public LetterGroupProfileSettingActivity_ViewBinding(LetterGroupProfileSettingActivity target, View source) {
        this.target = target;

        View view;
        target.groupDescTextView = Utils.findRequiredViewAsType(source, R.id.group_desc_text_view, "field 'groupDescTextView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_group_info_btn, "field 'saveGroupInfoBtn' and method 'onViewClicked'");
        target.saveGroupInfoBtn = Utils.castView(view, R.id.save_group_info_btn, "field 'saveGroupInfoBtn'", TextView.class);
        saveGroupInfoBtnView = view;
        // Debouncing drops a second tap that arrives before the first has been re-enabled on the
        // main thread, so a double tap on save calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.choiceAreaTitleTextView = Utils.findRequiredViewAsType(source, R.id.choice_area_title_text_view, "field 'choiceAreaTitleTextView'", TextView.class);
        target.choiceAreaLayout = Utils.findRequiredViewAsType(source, R.id.choice_area_layout, "field 'choiceAreaLayout'", RelativeLayout.class);
        target.areaTextView = Utils.findRequiredViewAsType(source, R.id.area_text_view, "field 'areaTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LetterGroupProfileSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupDescTextView = null;
        target.saveGroupInfoBtn = null;
        target.choiceAreaTitleTextView = null;
        target.choiceAreaLayout = null;
        target.areaTextView = null;

        // Without this, the listener, which captured the activity, would stay on the button.
        saveGroupInfoBtnView.setOnClickListener(null);
        saveGroupInfoBtnView = null;
    }
}
