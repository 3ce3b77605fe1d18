/*
 * Binds ListEntity to SuperWeekEntity, keeping its paging fields and hasMore check.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.ListEntity;

public class SuperWeekMoreList extends ListEntity<SuperWeekEntity> {
}
