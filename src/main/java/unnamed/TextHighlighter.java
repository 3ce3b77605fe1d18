/*
 * Highlights parts of the processor's text in an EditText from HighlightStyle settings: process
 * does nothing when disabled, otherwise takes regex matches or the configured keyword, gathers
 * matching spans from the span builder, styles them and writes the built text into the EditText.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.bramelix.yingsi.ui.widget.spantextview.SpanTextProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TextHighlighter extends SpanTextProcessor {


    public final HighlightStyle settings;
    public final EditText editText;

    public TextHighlighter(String text, SpannableBuilder spanBuilder, HighlightStyle settings, EditText editText) {
        super(text, spanBuilder);
        this.settings = settings;
        this.editText = editText;
    }

    @Override
    public void process() {
        if (!settings.isEnabled()) {
            return;
        }

        if (settings.isRegexMode()) {
            applyRegexHighlights();
        } else {
            applyConfigHighlights();
        }
    }

    private void applyRegexHighlights() {
        // The pattern is compiled on every call and applyHighlights runs once per match string, so
        // setText runs once per match; with no matches the EditText is untouched.
        Pattern pattern = Pattern.compile(settings.getRegex());
        List<String> ins = findMatches(this.text, pattern);
        for (String item : ins) {
            List<SpannableBuilder.SpanItem> spans = spanBuilder.findSpans(item);
            applyHighlights(spans);
        }
    }


    private void applyConfigHighlights() {
        String text = settings.getKeyword();
        // An empty keyword returns before any setText, leaving the EditText as it was.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        List<SpannableBuilder.SpanItem> spans = new ArrayList<>();
        List<SpannableBuilder.SpanItem> allSpans = spanBuilder.findSpans(text);

        if (settings.isSingleMatch()) {
            int index = settings.getMatchIndex();
            // An out-of-range index falls back to the first span: with two spans and match index
            // 3, span 0 is highlighted.
            if (allSpans != null && allSpans.size() > 0) {
                if (index < allSpans.size()) {
                    spans.add(allSpans.get(index));
                } else {
                    spans.add(allSpans.get(0));
                }
            }
        } else {
            spans.addAll(allSpans);
        }

        applyHighlights(spans);
    }


    private void applyHighlights(List<SpannableBuilder.SpanItem> spans) {
        for (SpannableBuilder.SpanItem span : spans) {
            if (span == null) {
                continue;
            }
            spanBuilder.prepareSpan(span);
            spanBuilder.setTextColor(settings.getTextColor(), span);
            spanBuilder.setBackgroundColor(settings.getBackgroundColor(), span);

            // Size is applied only when positive, so 0 or less leaves the span's size unchanged by
            // this method.
            if (settings.getTextSize() > 0) {
                spanBuilder.setTextSize(settings.getTextSize(), span);
            }
        }
        editText.setText(spanBuilder.build());
    }
}
