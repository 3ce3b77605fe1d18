// Stand-in for MarqueeTextView (com.xin.marquee.text.view.MarqueeTextView): a single-line TextView
// that scrolls its text sideways without end.
package com.xin.marquee.text.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** The marquee runs while the view is selected, so it keeps running without focus. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
