/*
 * Relative layout for one home tab that inflates its content layout into itself and exposes the
 * tab's label and news-tip image so callers can update them.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixriza.xgq.R;

public class TabItemView extends RelativeLayout {
    private TextView mTextTab;
    private ImageView mNewsTipsView;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must happen before initView, which looks up the inflated
        // children by id.
        inflate(context, R.layout.item_home_tab, this);
        initView();
    }

    private void initView() {
        mTextTab = findViewById(R.id.tab_text_name);
        mNewsTipsView = findViewById(R.id.iv_news_tips);
    }

    public ImageView getNewsTipsView() {
        return mNewsTipsView;
    }

    public TextView getTextTab() {
        return mTextTab;
    }
}
