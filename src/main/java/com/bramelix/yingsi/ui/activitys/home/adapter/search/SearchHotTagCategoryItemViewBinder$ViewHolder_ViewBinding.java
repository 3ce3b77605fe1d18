/*
 * Fills and clears the hot-tag category row holder's view fields. The constructor looks up each id
 * in the given root view: findRequiredView fails if an id is missing, putting the quoted field
 * description in the error, and the AsType variants also cast to the field's type. unbind reverses
 * this by nulling every field, and it may be called only once per binding.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.ixriza.xgq.R;

public class SearchHotTagCategoryItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public SearchHotTagCategoryItemViewBinder$ViewHolder target;

    @UiThread
    public SearchHotTagCategoryItemViewBinder$ViewHolder_ViewBinding(SearchHotTagCategoryItemViewBinder$ViewHolder target,
                                                      View source) {
        this.target = target;

        // The info area is kept as a plain View with no cast, because the code uses it only as a
        // container.
        target.tagInfoLayout = Utils.findRequiredView(source, R.id.tag_info_layout, "field 'tagInfoLayout'");
        target.tagIcon = Utils.findRequiredViewAsType(source, R.id.tag_icon, "field 'tagIcon'", CustomImageView.class);
        target.tagName = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tagName'", TextView.class);
        target.contentNum = Utils.findRequiredViewAsType(source, R.id.tag_content_num, "field 'contentNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHotTagCategoryItemViewBinder$ViewHolder target = this.target;
        // Reading target and clearing it before nulling the fields makes a second unbind throw
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagInfoLayout = null;
        target.tagIcon = null;
        target.tagName = null;
        target.contentNum = null;
        target.recyclerView = null;
    }
}
