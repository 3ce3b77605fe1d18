package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text: a part of the text is picked with highlight, then made bold or resized;
 * a placeholder can be replaced by an image.
 */
public class SpanTextBuilder {

    private final SpannableStringBuilder builder;

    public SpanTextBuilder(CharSequence text) {
        builder = new SpannableStringBuilder(text == null ? "" : text);
    }

    /**
     * The first occurrence of part; an empty range when part does not occur.
     */
    public SpanStyle highlight(String part) {
        int start = part == null ? -1 : builder.toString().indexOf(part);
        return start < 0 ? new SpanStyle(0, 0) : new SpanStyle(start, start + part.length());
    }

    public SpanTextBuilder bold(SpanStyle style) {
        setSpan(new StyleSpan(Typeface.BOLD), style);
        return this;
    }

    /**
     * Size in dp.
     */
    public SpanTextBuilder setTextSize(float size, SpanStyle style) {
        setSpan(new AbsoluteSizeSpan(Math.round(size), true), style);
        return this;
    }

    /**
     * Shows the drawable in place of the first occurrence of placeholder, at its own size.
     */
    public SpanTextBuilder replaceImage(String placeholder, Drawable drawable) {
        SpanStyle style = highlight(placeholder);
        if (drawable != null && style.end > style.start) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), style);
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }

    private void setSpan(Object span, SpanStyle style) {
        if (style.end > style.start) {
            builder.setSpan(span, style.start, style.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A range of the text.
     */
    public static class SpanStyle {
        public final int start;
        public final int end;

        public SpanStyle(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
