// Stand-in for ShareLoginLib (com.liulishuo.share.content): a picture share with its thumbnail.
package com.liulishuo.share.content;

import android.graphics.Bitmap;

public class ShareContentPic extends ShareContent {
    public ShareContentPic(Bitmap thumbBmp, Bitmap largeBmp) {
        this.thumbBmp = thumbBmp;
        this.largeBmp = largeBmp;
    }

    @Override
    public int getType() {
        return TYPE_PIC;
    }
}
