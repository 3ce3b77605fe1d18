// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs.MaterialDialog): a Dialog put
// together by its Builder from a title, a message or a list of items or a custom layout, and
// positive / negative buttons.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        if (builder.customView != 0) {
            setContentView(LayoutInflater.from(context).inflate(builder.customView, null));
        } else {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad / 2);
            if (builder.title != null) {
                TextView title = new TextView(context);
                title.setText(builder.title);
                title.setTextSize(20);
                root.addView(title);
            }
            if (builder.content != null) {
                TextView content = new TextView(context);
                content.setText(builder.content);
                content.setPadding(0, pad / 2, 0, 0);
                root.addView(content);
            }
            if (builder.items != null) {
                for (int i = 0; i < builder.items.length; i++) {
                    final int position = i;
                    TextView item = new TextView(context);
                    item.setText(builder.items[i]);
                    item.setPadding(0, pad / 2, 0, pad / 2);
                    item.setOnClickListener(v -> {
                        dismiss();
                        if (builder.listCallback != null) {
                            builder.listCallback.onSelection(this, v, position, builder.items[position]);
                        }
                    });
                    root.addView(item);
                }
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(android.view.Gravity.END);
            addButton(buttons, builder.negativeText, DialogAction.NEGATIVE, builder.onNegative);
            addButton(buttons, builder.positiveText, DialogAction.POSITIVE, builder.onPositive);
            root.addView(buttons);
            setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    private void addButton(LinearLayout row, CharSequence text, DialogAction action, SingleButtonCallback callback) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            dismiss();
        });
        row.addView(button);
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected int customView;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@StringRes int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(@StringRes int positiveRes) {
            positiveText = context.getText(positiveRes);
            return this;
        }

        public Builder negativeText(@StringRes int negativeRes) {
            negativeText = context.getText(negativeRes);
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder items(@NonNull CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(@NonNull ListCallback callback) {
            listCallback = callback;
            return this;
        }

        /** wrapInScrollView is taken as given: the layout is set as the dialog's whole content. */
        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            customView = layoutRes;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
