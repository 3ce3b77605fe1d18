package com.bramelix.yingsi.common.widget;

import android.text.Editable;
import android.widget.EditText;

import unnamed.SimpleTextWatcher;

/**
 * Tells the listener the new text of an EditText after each change.
 */
public class EditTextChangeWatcher extends SimpleTextWatcher {

    public interface OnTextChangedListener {
        void onTextChanged(EditText editView, String text);
    }

    private final EditText editText;
    private final OnTextChangedListener listener;

    public EditTextChangeWatcher(EditText editText, OnTextChangedListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.onTextChanged(editText, s.toString());
    }
}
