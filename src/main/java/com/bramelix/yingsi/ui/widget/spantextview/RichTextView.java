package com.bramelix.yingsi.ui.widget.spantextview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view that keeps its content text apart and shows it on showText.
 */
public class RichTextView extends BaseSpannableTextView {

    private String mContentText;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentText(String contentText) {
        mContentText = contentText;
    }

    public void showText() {
        setText(mContentText);
    }
}
