/*
 * Builds a one-button alert dialog whose title and message travel in the fragment's arguments.
 * newInstance stores them, and onCreateDialog reads them back, passes each non-empty one to the
 * builder and adds a button that only dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MessageDialogFragment extends DialogFragment {

    /**
     * The fragment system keeps its arguments across recreation, so the text survives a
     * configuration change.
     */
    public static MessageDialogFragment newInstance(String title, String message) {
        MessageDialogFragment dialog = new MessageDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extra_message", message);
        dialog.setArguments(bundle);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");

        AlertDialog.Builder builder = new AlertDialog.Builder(l());
        // TextUtils.isEmpty is true for both null and "", so an absent or blank value is left off
        // the dialog.
        if (!TextUtils.isEmpty(title)) builder.j(title);
        if (!TextUtils.isEmpty(message)) builder.f(message);
        builder.h(ResourceIds.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.a();
    }
}
