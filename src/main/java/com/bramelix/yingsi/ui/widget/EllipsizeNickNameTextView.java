/*
 * NickNameTextView that, just before drawing, cuts its text to what the first line shows and ends
 * it with an ellipsis.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

/**
 * 文本超出第一行可见范围时，截断并以省略号结尾
 */
public class EllipsizeNickNameTextView extends NickNameTextView {

    public EllipsizeNickNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence str = getText();
        int dotIndex = getLayout().getLineVisibleEnd(0) - 1;
        // Example: 20 characters with 12 visible gives dotIndex 11, so 11 characters plus "…"
        // replace the text. On the next draw the length equals the visible end, so the text is
        // left as is.
        if (str.length() > dotIndex + 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(str.subSequence(0, dotIndex)).append("…");
            setText(builder);
        }

        super.onDraw(canvas);
    }

}
