package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 消息 tab 上的未读数角标。0 或以下时隐藏，超过 99 显示 "99+"
 */
public class NewsUnReadNumberView extends AppCompatTextView {

    public NewsUnReadNumberView(Context context) {
        super(context);
    }

    public NewsUnReadNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        setVisibility(number > 0 ? VISIBLE : GONE);
        setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
