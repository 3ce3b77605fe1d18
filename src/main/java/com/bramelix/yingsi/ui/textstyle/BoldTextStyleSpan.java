package com.bramelix.yingsi.ui.textstyle;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * 加粗处理
 */
public class BoldTextStyleSpan extends ForegroundColorSpan {

    /**
     * The colour span applies first, then synthetic bold is switched on, so no bold typeface is
     * needed.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setFakeBoldText(true);
    }

    protected BoldTextStyleSpan() {
        super(0);
    }
}
