package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.bramelix.yingsi.common.widget.linktext.MyURLSpan;

/**
 * Touch handling for a TextView's links: a tap on a link clicks it, a long press on a
 * MyURLSpan copies its url. Touches outside links are not consumed.
 */
public class LinkTouchHandler {

    private ClickableSpan pressedSpan;
    private long downTime;

    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = spanAt(textView, event);
                downTime = event.getEventTime();
                return pressedSpan != null;
            case MotionEvent.ACTION_UP:
                ClickableSpan span = pressedSpan;
                pressedSpan = null;
                if (span == null || span != spanAt(textView, event)) {
                    return false;
                }
                if (span instanceof MyURLSpan
                        && event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                    ((MyURLSpan) span).copyUrlToClipboard(textView);
                } else {
                    span.onClick(textView);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedSpan = null;
                return false;
            default:
                return pressedSpan != null;
        }
    }

    private static ClickableSpan spanAt(TextView textView, MotionEvent event) {
        Layout layout = textView.getLayout();
        if (layout == null || !(textView.getText() instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
