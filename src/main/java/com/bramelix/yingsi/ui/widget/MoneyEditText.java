package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;

/**
 * Money input in yuan: digits with at most precisionNum decimals (2 unless set), an integer part of
 * at most maxLength digits and a value no above maxValue. getMoneyPenny() reads it in pennies.
 */
public class MoneyEditText extends AppCompatEditText {

    private int precisionNum = 2;
    private int maxLength = 0;
    private String maxValue;

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new MoneyFilter()});
    }

    public void setPrecisionNum(int precisionNum) {
        this.precisionNum = precisionNum;
        setInputType(precisionNum > 0
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
    }

    public void setMaxSetting(int maxLength, String maxValue) {
        this.maxLength = maxLength;
        this.maxValue = maxValue;
    }

    /** The amount typed, in pennies (0 when nothing or no number is typed). */
    public int getMoneyPenny() {
        String text = getText() == null ? "" : getText().toString().trim();
        if (text.isEmpty() || ".".equals(text)) {
            return 0;
        }
        try {
            return new BigDecimal(text).movePointRight(2).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private class MoneyFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            int dot = result.indexOf('.');
            if (dot >= 0 && (precisionNum <= 0 || result.indexOf('.', dot + 1) >= 0
                    || result.length() - dot - 1 > precisionNum)) {
                return "";
            }
            String integer = dot >= 0 ? result.substring(0, dot) : result;
            if (maxLength > 0 && integer.length() > maxLength) {
                return "";
            }
            if (maxValue != null && !maxValue.isEmpty() && !".".equals(result)) {
                try {
                    if (new BigDecimal(result).compareTo(new BigDecimal(maxValue)) > 0) {
                        return "";
                    }
                } catch (NumberFormatException e) {
                    return "";
                }
            }
            return null;
        }
    }
}
