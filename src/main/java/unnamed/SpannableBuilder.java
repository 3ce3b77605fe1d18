package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.bramelix.yingsi.core.bo.letter.LetterHigh;

import java.util.ArrayList;
import java.util.List;

/**
 * Styles parts of a fixed text. Parts are found by their text (find returns the first
 * occurrence, or null when absent), and a style given a null part does nothing. Colours are
 * colour resource ids; text sizes are in dp.
 */
public class SpannableBuilder {
    private final String text;
    private final SpannableStringBuilder builder;

    public SpannableBuilder(String text) {
        this.text = text == null ? "" : text;
        this.builder = new SpannableStringBuilder(this.text);
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    public SpanItem find(String target) {
        int start = target == null || target.isEmpty() ? -1 : text.indexOf(target);
        return start < 0 ? null : new SpanItem(null, target, start, start + target.length());
    }

    public SpanItem findText(String target) {
        return find(target);
    }

    public SpanItem indexOf(String target) {
        return find(target);
    }

    public SpanItem addSpan(String target) {
        return find(target);
    }

    public SpanItem appendSpan(String target) {
        return find(target);
    }

    /**
     * Every occurrence of the target, without overlaps.
     */
    public List<SpanItem> findSpans(String target) {
        List<SpanItem> list = new ArrayList<>();
        if (target == null || target.isEmpty()) {
            return list;
        }
        int start = text.indexOf(target);
        while (start >= 0) {
            list.add(new SpanItem(null, target, start, start + target.length()));
            start = text.indexOf(target, start + target.length());
        }
        return list;
    }

    private void span(Object what, SpanRange range) {
        if (range != null) {
            builder.setSpan(what, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Removes the spans set earlier on the range, so new ones replace them.
     */
    public void prepareSpan(SpanRange range) {
        if (range == null) {
            return;
        }
        for (Object old : builder.getSpans(range.start, range.end, Object.class)) {
            if (builder.getSpanStart(old) >= range.start && builder.getSpanEnd(old) <= range.end) {
                builder.removeSpan(old);
            }
        }
    }

    public void setColor(int colorRes, SpanRange range) {
        span(new ForegroundColorSpan(ResourceUtils.getColor(colorRes)), range);
    }

    public void setTextColor(int colorRes, SpanRange range) {
        setColor(colorRes, range);
    }

    public void setTextColor(int colorRes, String target) {
        setColor(colorRes, find(target));
    }

    public void setTextColorRes(int colorRes, SpanRange range) {
        setColor(colorRes, range);
    }

    public void setSpanColor(int colorRes, SpanRange range) {
        setColor(colorRes, range);
    }

    public void applyColor(int colorRes, SpanRange range) {
        setColor(colorRes, range);
    }

    public void setBackgroundColor(int colorRes, SpanRange range) {
        span(new BackgroundColorSpan(ResourceUtils.getColor(colorRes)), range);
    }

    /**
     * style: a Typeface style such as Typeface.BOLD.
     */
    public void setStyle(int style, SpanRange range) {
        span(new StyleSpan(style), range);
    }

    public void setTypefaceStyle(int style, SpanRange range) {
        setStyle(style, range);
    }

    public void applyStyle(int style, SpanRange range) {
        setStyle(style, range);
    }

    public void setTextSize(int sizeDp, SpanRange range) {
        span(new AbsoluteSizeSpan(sizeDp, true), range);
    }

    /**
     * Draws the drawable in place of the range's characters, at its intrinsic size when it has
     * no bounds yet.
     */
    public void setImage(SpanRange range, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        span(new SpanDrawable(drawable), range);
    }

    public void setImageSpan(SpanRange range, Drawable drawable) {
        setImage(range, drawable);
    }

    public void replaceWithDrawable(String target, Drawable drawable) {
        setImage(find(target), drawable);
    }

    public void setClickListener(SpanRange range, OnSpanClickListener listener) {
        span(listener, range);
    }

    public void setClickable(SpanRange range, OnSpanClickListener listener) {
        setClickListener(range, listener);
    }

    public void setClickSpan(String target, OnSpanClickListener listener) {
        setClickListener(find(target), listener);
    }

    /**
     * Characters start (inclusive) to end (exclusive) of the text.
     */
    public static class SpanRange {
        public final int start;
        public final int end;

        public SpanRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }

    /**
     * A found part: its text and, for letter highlights, the highlight it came from.
     */
    public static class SpanItem extends SpanRange {
        private final LetterHigh high;
        private final String text;

        public SpanItem(LetterHigh high, String text, int start, int end) {
            super(start, end);
            this.high = high;
            this.text = text;
        }

        public LetterHigh getHigh() {
            return high;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Image span drawn on the text's bottom line; the drawable's bounds give its size.
     */
    public static class SpanDrawable extends ImageSpan {
        public SpanDrawable(Drawable drawable) {
            super(drawable);
        }
    }
}
