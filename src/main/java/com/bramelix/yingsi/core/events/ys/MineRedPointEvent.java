/*
 * Carries one final isShow flag, fixed when the event is built.
 */
package com.bramelix.yingsi.core.events.ys;

public class MineRedPointEvent {

    public final boolean isShow;

    public MineRedPointEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
