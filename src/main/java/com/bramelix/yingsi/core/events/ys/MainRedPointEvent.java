/*
 * Carries one final isShow flag, fixed when the event is built.
 */
package com.bramelix.yingsi.core.events.ys;

public class MainRedPointEvent {

    public final boolean isShow;

    public MainRedPointEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
