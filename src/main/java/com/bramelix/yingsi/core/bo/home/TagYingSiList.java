/*
 * Binds ListEntity to YingSiMainEntity, keeping its paging fields and hasMore check.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.ListEntity;

public class TagYingSiList extends ListEntity<YingSiMainEntity> {
}
