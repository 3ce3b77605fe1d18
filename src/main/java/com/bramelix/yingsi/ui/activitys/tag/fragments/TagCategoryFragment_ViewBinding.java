/*
 * Binds TagCategoryFragment's recycler view from a root view and releases it again: the
 * constructor finds R.id.recycler_view and assigns it to the fragment, and unbind clears that
 * field.
 */
package com.bramelix.yingsi.ui.activitys.tag.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.xgq.R;

public class TagCategoryFragment_ViewBinding implements Unbinder {

    public TagCategoryFragment fragment;

    @UiThread
    public TagCategoryFragment_ViewBinding(TagCategoryFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TagCategoryFragment fragment = this.fragment;
        // The first unbind nulls the stored fragment, so a second call throws instead of clearing
        // twice.
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.mRecyclerView = null;
    }
}
