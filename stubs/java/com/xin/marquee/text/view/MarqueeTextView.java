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
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** Whether the text is scrolling now. */
    private boolean rolling = true;
    /** Set when the caller itself started or stopped the scrolling. */
    private boolean rollByUser;

    public boolean isRolling() {
        return rolling;
    }

    public boolean isRollByUser() {
        return rollByUser;
    }

    public void start() {
        startInternal(true);
    }

    public void stop() {
        stopInternal(true);
    }

    protected void startInternal(boolean byUser) {
        rollByUser = byUser;
        rolling = true;
        setSelected(true);
    }

    protected void stopInternal(boolean byUser) {
        rollByUser = byUser;
        rolling = false;
        setSelected(false);
    }

    /** The marquee runs while the view is selected, so it keeps running without focus. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
