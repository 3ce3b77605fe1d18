/*
 * Immutable event holding one flag for showing the red dot.
 */
package com.bramelix.yingsi.core.events.home;

/**
 * 我的页面小红点
 */
public class MineRedPointEvent {
    public final boolean isShow;
    
    public MineRedPointEvent(boolean isShow){
        this.isShow = isShow;
    }
}
