package com.bramelix.yingsi.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits typed into an EditText with spaces as the number type reads them:
 * ID card 6 8 4 ("110101 19900101 1234"), bank card in fours, mobile phone 3 4 4.
 * maxLength caps the text including the spaces.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        defaultType, bankCardNumberType, mobilePhoneNumberType, IDCardNumberType
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.defaultType;
    private boolean formatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.addTextChangedListener(this);
    }

    public AddSpaceTextWatcher setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        return this;
    }

    /** The text without the grouping spaces. */
    public String getTextNotSpace() {
        return editText.getText().toString().replace(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || spaceType == SpaceType.defaultType) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && isGroupStart(i)) {
                out.append(' ');
            }
            out.append(raw.charAt(i));
        }
        String formatted = out.toString();
        if (!formatted.equals(s.toString())) {
            formatting = true;
            int selection = editText.getSelectionEnd();
            int digitsBefore = s.subSequence(0, Math.min(selection, s.length())).toString().replace(" ", "").length();
            s.replace(0, s.length(), formatted);
            int pos = 0;
            for (int seen = 0; pos < formatted.length() && seen < digitsBefore; pos++) {
                if (formatted.charAt(pos) != ' ') {
                    seen++;
                }
            }
            editText.setSelection(Math.min(pos, s.length()));
            formatting = false;
        }
    }

    private boolean isGroupStart(int index) {
        switch (spaceType) {
            case mobilePhoneNumberType:
                return index == 3 || index == 7;
            case IDCardNumberType:
                return index == 6 || index == 14;
            case bankCardNumberType:
                return index % 4 == 0;
            default:
                return false;
        }
    }
}
