/*
 * Specialises ListEntity for YsLikeEntity items and adds no members.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.ListEntity;

public class YsLikeDataEntity extends ListEntity<YsLikeEntity>{

}
