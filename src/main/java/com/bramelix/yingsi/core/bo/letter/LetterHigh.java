/*
 * Extends HighLightText with an int isSend marker for private messages.
 */
package com.bramelix.yingsi.core.bo.letter;

import com.bramelix.yingsi.ui.widget.textstyle.HighLightText;

/**
 * 私信提供特定的显示类型
 */
public class LetterHigh extends HighLightText {

    private int isSend;

    public int getIsSend() {
        return isSend;
    }

    /**
     * True only when isSend equals 1; 0, 2 or any other value reads as false.
     */
    public boolean isSend() {
        return this.isSend == 1;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }
}
