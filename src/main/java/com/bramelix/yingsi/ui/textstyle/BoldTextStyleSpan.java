package com.bramelix.yingsi.ui.textstyle;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * 加粗处理
 */
public class BoldTextStyleSpan extends ForegroundColorSpan {

    /**
     * The paint keeps its own colour, then synthetic bold is switched on, so no bold typeface is
     * needed.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        int color = ds.getColor();
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setFakeBoldText(true);
    }

    protected BoldTextStyleSpan() {
        super(0);
    }
}
