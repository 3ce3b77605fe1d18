/*
 * Specialises ListEntity for YsCommentEntity items and adds no members.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.ListEntity;

public class YsCommentDataEntity extends ListEntity<YsCommentEntity>
{

}
