/*
 * Pairs a message with its int image upload progress. Both fields are public and mutable, and
 * progress is not bounded by the constructor.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.letter.LetterMessage;

/**
 * 图片上传进度改变事件
 */
public class LetterMessageImageUploadProgressChange {
    public LetterMessage letterMessage;
    public int progress;

    public LetterMessageImageUploadProgressChange(LetterMessage letterMessage, int progress) {
        this.letterMessage = letterMessage;
        this.progress = progress;
    }
}
