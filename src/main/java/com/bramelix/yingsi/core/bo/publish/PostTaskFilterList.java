/*
 * A ListEntity specialised to PostTaskFilterEntity items, adding no members of its own.
 */
package com.bramelix.yingsi.core.bo.publish;

import com.bramelix.yingsi.core.bo.ListEntity;

public class PostTaskFilterList extends ListEntity<PostTaskFilterEntity> {
}
