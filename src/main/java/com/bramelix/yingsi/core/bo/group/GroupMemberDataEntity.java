/*
 * Typed list payload whose items are GroupMemberEntity, built on ListEntity.
 */
package com.bramelix.yingsi.core.bo.group;

import com.ixriza.app.lib.http.bo.ListEntity;

public class GroupMemberDataEntity extends ListEntity<GroupMemberEntity> {}
