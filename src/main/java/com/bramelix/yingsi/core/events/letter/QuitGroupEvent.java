/*
 * Immutable event holding the int id of the group being quit.
 */
package com.bramelix.yingsi.core.events.letter;

/**
 * 退出群组事件类
 */
public class QuitGroupEvent {

    private final int grpId;

    public QuitGroupEvent(int grpId) {
        this.grpId = grpId;
    }

    public int getGrpId() {
        return grpId;
    }
}
