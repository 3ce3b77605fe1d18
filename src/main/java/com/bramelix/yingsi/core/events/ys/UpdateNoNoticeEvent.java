/*
 * Carries a content id and an int isUpdateNoNotice state, both final and set once.
 */
package com.bramelix.yingsi.core.events.ys;

/**
 * 设置无感状态事件
 *
 */

public class UpdateNoNoticeEvent {
    public final long cId;
    public final int isUpdateNoNotice;

    public UpdateNoNoticeEvent(long cId, int isUpdateNoNotice) {
        this.cId = cId;
        this.isUpdateNoNotice = isUpdateNoNotice;
    }
}
