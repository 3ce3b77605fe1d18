/*
 * Typed list payload whose items are GroupInfoItemEntity, built on ListEntity.
 */
package com.bramelix.yingsi.core.bo.group;

import com.ixriza.app.lib.http.bo.ListEntity;

public class GroupInfoDataEntity extends ListEntity<GroupInfoItemEntity> {}
