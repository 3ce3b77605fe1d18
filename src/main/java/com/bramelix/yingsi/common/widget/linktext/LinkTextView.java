package com.bramelix.yingsi.common.widget.linktext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Pattern;

import unnamed.LinkTouchHandler;

public class LinkTextView extends AppCompatTextView {

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Build the spannable from getText() rather than from content, so the spans sit on the text
     * exactly as the view holds it.
     */
    public void setContent(String content) {
        setText(content);
        SpannableString spannableString = SpannableString.valueOf(getText());

        // setting links
        Linkify.addLinks(spannableString, Pattern.compile("http://[a-zA-Z0-9+&@#/%?=~_\\-|!:,.;]*[a-zA-Z0-9+&@#/%=~_|]"),
                "http://");

        Linkify.addLinks(spannableString, Pattern.compile("https://[a-zA-Z0-9+&@#/%?=~_\\-|!:,.;]*[a-zA-Z0-9+&@#/%=~_|]"),
                "https://");

        // replace URLSpan to MyURLSpan
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        // Only the URL string moves into the new span, so anything else the URLSpan carried is not
        // kept.
        for (URLSpan span : urlSpans) {
            MyURLSpan myURLSpan = new MyURLSpan(span.getURL());

            // get the information of span then remove
            int start = spannableString.getSpanStart(span), end = spannableString.getSpanEnd(span);

            try {
                // remove URLSpan
                spannableString.removeSpan(span);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // set MyURLSpan
            spannableString.setSpan(myURLSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // set text
        setText(spannableString);

        // disable text click
        setClickable(false);

        // touches are handled by the link touch handler
        setOnTouchListener(onTouchListener);
    }


    /**
     * Created with the view and set again on every setContent call, so one LinkTouchHandler serves
     * every call on this view.
     */
    private final OnTouchListener onTouchListener = new OnTouchListener() {
        public final LinkTouchHandler touchHandler = new LinkTouchHandler();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The handler's return value decides whether the touch event counts as consumed.
            return touchHandler.onTouch(v, event);
        }
    };

}
