// Stand-in for ShareLoginLib (com.liulishuo.share.content): what is shared.
package com.liulishuo.share.content;

import android.graphics.Bitmap;

public abstract class ShareContent {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_WEBPAGE = 3;

    protected String title;
    protected String summary;
    protected String url;
    protected Bitmap thumbBmp;
    protected Bitmap largeBmp;

    public abstract int getType();

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getURL() {
        return url;
    }

    public Bitmap getThumbBmp() {
        return thumbBmp;
    }

    public Bitmap getLargeBmp() {
        return largeBmp;
    }
}
