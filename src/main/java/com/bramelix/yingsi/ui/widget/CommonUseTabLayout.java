/*
 * Two text buttons act as tabs for a ViewPager. A click restyles both buttons and moves the pager
 * to page 0 or 1. The listener added in setViewPager restyles them again when a page is selected,
 * so the button state follows swipes too. Before setViewPager is called, clicks still restyle the
 * buttons but move nothing.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixriza.xgq.R;


public class CommonUseTabLayout extends LinearLayout {

    final TextView sayHelloCommonUseBtn;
    final TextView chatCommonUseBtn;
    private ViewPager viewPager;

    public CommonUseTabLayout(Context context) {
        this(context, null);
    }

    public CommonUseTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonUseTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_use_layout, this);
        sayHelloCommonUseBtn = findViewById(R.id.sayHello_common_use_btn);
        chatCommonUseBtn = findViewById(R.id.chat_common_use_btn);

        sayHelloCommonUseBtn.setOnClickListener(view -> {
            setSayHelloCommonUseBtn();
        });

        chatCommonUseBtn.setOnClickListener(view -> {
            setChatCommonUseBtn();
        });
    }


    private void setChatCommonUseBtn() {
        chatCommonUseBtn.setTextColor(getResources().getColor(R.color.white));
        chatCommonUseBtn.setBackgroundResource(R.drawable.chat_btn_bg);

        sayHelloCommonUseBtn.setTextColor(getResources().getColor(R.color.color_848ca9));
        sayHelloCommonUseBtn.setBackgroundColor(getResources().getColor(R.color.color_000328));

        // If the page actually changes, the pager listener then calls this method a second time
        // with the same result.
        setCurrentItem(1);
    }

    private void setSayHelloCommonUseBtn() {
        sayHelloCommonUseBtn.setTextColor(getResources().getColor(R.color.white));
        sayHelloCommonUseBtn.setBackgroundResource(R.drawable.say_hello_btn_bg);

        chatCommonUseBtn.setTextColor(getResources().getColor(R.color.color_848ca9));
        chatCommonUseBtn.setBackgroundColor(getResources().getColor(R.color.color_000328));

        setCurrentItem(0);
    }

    /**
     * Does nothing until setViewPager has stored a pager.
     */
    public void setCurrentItem(int position) {
        if (viewPager != null)
            viewPager.setCurrentItem(position);
    }

    /**
     * Each call registers a new listener on the given pager; pages other than 0 and 1 leave the
     * buttons unchanged.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    setSayHelloCommonUseBtn();
                } else if (position == 1) {
                    setChatCommonUseBtn();
                }
            }
        });
    }

}
