package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Click handler for a span of text. It leaves the text's look alone: no link colour, no
 * underline.
 */
public abstract class OnSpanClickListener extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
