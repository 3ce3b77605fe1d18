package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Full-width dialog pinned to the top of the screen. As in BaseBottomDialog, the content from
 * provideContentView() is set from this constructor, so subclasses find their views as soon as
 * super(context) returns.
 */
public abstract class BaseTopDialog extends BaseBottomDialog {

    public BaseTopDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
        }
    }
}
