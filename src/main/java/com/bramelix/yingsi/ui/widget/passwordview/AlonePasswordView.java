package com.bramelix.yingsi.ui.widget.passwordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.SimpleTextWatcher;
import unnamed.TextCallback;

/**
 * Entry field for a numeric code of CODE_LENGTH digits, hidden as dots unless made visible.
 */
public class AlonePasswordView extends AppCompatEditText {

    public static final int CODE_LENGTH = 6;

    private TextCallback listener;

    public AlonePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setSingleLine();
        setGravity(Gravity.CENTER);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                notifyChanged(s.toString());
            }
        });
    }

    /**
     * On every change: onInput with the text, then onResult with whether all digits are in. When
     * the last digit goes in, onWarning gets the full code.
     */
    public void setOnPasswordChangedListener(TextCallback listener) {
        this.listener = listener;
    }

    private void notifyChanged(String code) {
        if (listener == null) {
            return;
        }
        boolean complete = code.length() == CODE_LENGTH;
        listener.onInput(code);
        listener.onResult(complete, code);
        if (complete) {
            listener.onWarning(code);
        }
    }

    public String getPassword() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /**
     * True shows the digits, false shows dots.
     */
    public void setPasswordVisibility(boolean visible) {
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        setSelection(getPassword().length());
    }

    public void clearPassword() {
        setText("");
    }

    public void openSoftKey() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
