package unnamed;

import com.ixriza.xgq.R;

/**
 * How TextHighlighter marks text in a comment box: every @mention (an @ and the name after it, up
 * to a space) in the app's accent colour on no background, at the text's own size. Colours are
 * colour resources.
 */
public class HighlightStyle {

    public boolean isEnabled() {
        return true;
    }

    /** Matches are found by getRegex, not by getKeyword. */
    public boolean isRegexMode() {
        return true;
    }

    public String getRegex() {
        return "@[^\\s@]+";
    }

    public String getKeyword() {
        return null;
    }

    public boolean isSingleMatch() {
        return false;
    }

    public int getMatchIndex() {
        return 0;
    }

    public int getTextColor() {
        return R.color.app_color_1;
    }

    public int getBackgroundColor() {
        return R.color.transparent;
    }

    /** 0 keeps the text's own size. */
    public int getTextSize() {
        return 0;
    }
}
