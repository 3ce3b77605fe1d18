/*
 * Pairs a content id with the selected YingSiPackEntity, both final, for the receivers of this
 * event.
 */
package com.bramelix.yingsi.core.events.ys;

import com.bramelix.yingsi.core.bo.home.YingSiPackEntity;

/**
 * 选中时，通知消息盒子卡片列表播放页面
 *
 */

public class YingSiPackEvent {


    public final long cId;
    public final YingSiPackEntity pack;

    public YingSiPackEvent(long cId, YingSiPackEntity pack) {
        this.cId = cId;
        this.pack = pack;
    }
}
