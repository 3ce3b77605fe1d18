/*
 * A ListEntity specialised to TagCategoryEntity items, adding no members of its own.
 */
package com.bramelix.yingsi.core.bo.search;

import com.bramelix.yingsi.core.bo.ListEntity;

public class TagCategoryList extends ListEntity<TagCategoryEntity> {
}
