/*
 * Carries a GroupInfoEntity in a public final field, stored as the same reference it was given.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.group.GroupInfoEntity;

/**
 * 创建群组消息
 */
public class CreateGroupEvent {
    public final GroupInfoEntity data;

    public CreateGroupEvent(GroupInfoEntity data) {
        this.data = data;
    }
}
