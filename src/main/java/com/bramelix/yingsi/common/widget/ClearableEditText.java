/*
 * Shows a clear icon in the right compound-drawable slot only while the field is focused and holds
 * text, and empties the field when a touch lifts inside that icon's area. The view registers
 * itself as its own touch and focus listener through super, while the overridden setters only
 * store the caller's listeners, which it calls after its own handling.
 */
package com.bramelix.yingsi.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixriza.xgq.R;

public class ClearableEditText extends AppCompatEditText
        implements View.OnTouchListener, View.OnFocusChangeListener, EditTextChangeWatcher.OnTextChangedListener {

    private Drawable clearIcon;
    private OnFocusChangeListener focusListener;
    private OnTouchListener touchListener;
    private ClearListener listener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, so a right drawable set in the layout becomes the icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.edit_icon_clear);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so the icon needs explicit
        // bounds to be drawn at its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // super is required here because this class's setOnTouchListener override only stores the
        // listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        this.addTextChangedListener(new EditTextChangeWatcher(this, this));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        log("onFocusChange " + v.getClass().getSimpleName() + "---" + hasFocus);
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(EditText editView, String text) {
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(text));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The slot is non-null only while the icon is shown, so the area of a hidden icon does not
        // swallow touches.
        if (getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // With a width of 600, right padding of 20 and a 48 px icon, touches with x above 532
            // hit the icon.
            if (x > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                // Every action in that area is consumed, DOWN included, and the caller's touch
                // listener does not see it.
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }
        return false;
    }

    public void setClearIconVisible(boolean isVisible) {
        Drawable clearIconVisible = isVisible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                clearIconVisible,
                getCompoundDrawables()[3]);
    }

    public void setListener(ClearListener listener) {
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface ClearListener {
    }

    private static void log(String msg) {
        Log.d("HideKeybordOutside", "ClearableEditText: " + msg);
    }
}
