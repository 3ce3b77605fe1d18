/*
 * A list response of categories, with nothing added to the ListEntity base.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

public class FoundCategoryListEntity extends ListEntity<FoundCategoryEntity> {
    public FoundCategoryListEntity() {
    }
}
