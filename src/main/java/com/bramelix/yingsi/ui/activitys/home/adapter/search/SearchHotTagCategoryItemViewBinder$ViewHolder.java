/*
 * Holds the views of one hot-tag category row in search: a tag info area, an icon, the tag name, a
 * content count and a nested list, each filled in by ButterKnife from the layout id on its
 * annotation.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.ixriza.xgq.R;

public class SearchHotTagCategoryItemViewBinder$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tag_info_layout)
    public View tagInfoLayout;
    @BindView(R.id.tag_icon)
    public CustomImageView tagIcon;
    @BindView(R.id.tag_name)
    public TextView tagName;
    @BindView(R.id.tag_content_num)
    public TextView contentNum;
    /**
     * A RecyclerView inside the row, so the row carries its own inner list separate from the outer
     * one.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    protected SearchHotTagCategoryItemViewBinder$ViewHolder() {
        super(null);
    }
}
