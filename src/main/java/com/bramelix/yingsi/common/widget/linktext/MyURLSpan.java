/*
 * A ClickableSpan that holds one URL, draws its text in a link colour and shows a short toast with
 * the parsed URI when tapped. copyUrlToClipboard puts the URI text on the system clipboard and
 * shows a second toast. As a ParcelableSpan it writes only the url string and reports a fixed type
 * id.
 */
package com.bramelix.yingsi.common.widget.linktext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.jetbrains.annotations.NotNull;

public class MyURLSpan extends ClickableSpan implements ParcelableSpan {

    public final String url;

    /**
     * A value of 0 counts as unset and is replaced with a fixed colour on the first draw.
     */
    public int linkColor;

    public MyURLSpan(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A tap only parses the URL and shows a short toast naming the URI.
     */
    @Override
    public void onClick(View widget) {// 一般是点击时点开的网页，这里自定义要做的事情
        Uri uri = Uri.parse(getUrl());
        Toast.makeText(widget.getContext(), "Click: " + uri, Toast.LENGTH_SHORT).show();
    }

    // 长按复制链接到剪贴板
    public void copyUrlToClipboard(View widget) {
        Uri uri = Uri.parse(getUrl());
        if (uri != null) {
            String url = uri.toString();

            // An empty URI string skips the clipboard write and the toast; otherwise the text goes
            // on the clipboard as plain text under the label "ui".
            if (!TextUtils.isEmpty(url)) {
                ClipboardManager cmb = (ClipboardManager) widget.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("ui", url));

                Log.d("MyURLSpan", "long click");
                Toast.makeText(widget.getContext(), "Long Click: " + uri, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        // Runs on every draw; once the fixed colour is filled in, later draws use the stored
        // value.
        if (linkColor == 0) {
            linkColor = Color.parseColor("#FF4081");
        }
        ds.setColor(linkColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only url is written, so linkColor is not carried through a parcel.
        dest.writeString(this.url);
    }

    @Override
    public int getSpanTypeId() {
        return 11;
    }

    /**
     * This and writeToParcelInternal only forward to the public ParcelableSpan methods, so both
     * names give the same result.
     */
    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    public void writeToParcelInternal(Parcel dest, int flags) {
        writeToParcel(dest, flags);
    }

}
