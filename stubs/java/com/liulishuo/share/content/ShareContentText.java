// Stand-in for ShareLoginLib (com.liulishuo.share.content): a text share.
package com.liulishuo.share.content;

public class ShareContentText extends ShareContent {
    public ShareContentText(String summary) {
        this.summary = summary;
    }

    @Override
    public int getType() {
        return TYPE_TEXT;
    }
}
