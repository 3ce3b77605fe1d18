/*
 * Dialog subclass whose three constructors forward the context, a theme resource id, or a
 * cancelable flag with a cancel listener unchanged to Dialog. Dismissal goes straight through to
 * Dialog's own dismiss, so the dialog closes exactly as a plain Dialog would.
 */
package com.bramelix.yingsi.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomDialog extends Dialog {

    /**
     * Dialog消失回调接口
     */
    public interface DismissListener {
    }

    private DismissListener mListener;

    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCustomDialogDismissListener(DismissListener l) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
