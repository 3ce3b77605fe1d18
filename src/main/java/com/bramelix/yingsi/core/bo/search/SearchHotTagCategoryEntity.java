/*
 * Holds a fixed array of six image URL strings set by the constructor, plus a CategoryAdapter
 * built on demand.
 */
package com.bramelix.yingsi.core.bo.search;

import me.drakeet.multitype.Items;

import unnamed.CategoryAdapter;

public class SearchHotTagCategoryEntity {

    public String[] images;
    private CategoryAdapter mCategoryAdapter;

    public SearchHotTagCategoryEntity() {
        images = new String[]{
                "https://file.juzimi.com/weibopic/juzdml6.jpg",
                "https://file.juzimi.com/weibopic/jlzimr7.jpg",
                "https://file.juzimi.com/weibopic/jdzama4.jpg",
                "https://file.juzimi.com/weibopic/jazlmp4.jpg",
                "https://file.juzimi.com/weibopic/jxzxmd2.jpg",
                "https://file.juzimi.com/weibopic/jxzpmx4.jpg"
        };
    }

    /**
     * Builds the adapter on the first call, giving it a new empty Items list. Every later call
     * returns that same instance, so items placed into it persist across calls.
     */
    public CategoryAdapter getCategoryAdapter() {
        if (mCategoryAdapter == null) {
            Items items = new Items();

            mCategoryAdapter = new CategoryAdapter();
            mCategoryAdapter.setItems(items);
        }
        return mCategoryAdapter;
    }
}
