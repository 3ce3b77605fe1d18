/*
 * Binds ListEntity to WeiTuJoinFloorEntity, keeping its paging fields and hasMore check.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.ListEntity;

public class WeiTuJoinFloorDataEntity extends ListEntity<WeiTuJoinFloorEntity>{
}
