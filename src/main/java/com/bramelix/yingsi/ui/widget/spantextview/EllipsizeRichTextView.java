/*
 * Cuts a RichTextView's content to its maximum line count by ending the last allowed line with a
 * single ellipsis character. The check runs on every draw.
 */
package com.bramelix.yingsi.ui.widget.spantextview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

/***
 * 带省略号"…"的RichTextView
 */

public class EllipsizeRichTextView extends RichTextView{

    private static final String THREE_DOTS = "\u2026";
    private static final int THREE_DOTS_LENGTH = 1;

    public EllipsizeRichTextView(Context context) {
        this(context, null);
    }

    public EllipsizeRichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout.getLineCount() >= getMaxLines()) {
            CharSequence textContent = getText();
            // Offset just past the last character shown on the final allowed line. With maxLines 2
            // and that offset at 40, characters 0 to 38 are kept and the ellipsis fills position
            // 39, for 40 characters in all.
            int endPos = layout.getLineVisibleEnd(getMaxLines() - 1);
            // Text no longer than the visible end is left alone, so a shortened text of exactly
            // endPos characters is not cut again.
            if (endPos >= THREE_DOTS_LENGTH && textContent.length() > endPos) {
                //在后面添加"…"
                CharSequence newTextContent = textContent.subSequence(0, endPos - THREE_DOTS_LENGTH) + THREE_DOTS;
                setContentText(newTextContent.toString());
                showText();
            }
        }
        super.onDraw(canvas);
    }

}
