/*
 * Holds a tab index whose constants run from 0 to 4. MAIN is 0 here but 2 in
 * SwitchHomeTabClickEvent, so the two sets of values differ.
 */
package com.bramelix.yingsi.core.events;

/**
 * 切换首页至指定Tab
 */
public class SwitchHomeTabEvent {
    public static final int MAIN = 0;
    public static final int MINE = 1;
    public static final int FATE = 2;
    public static final int NEWS = 3;
    public static final int DYNAMIC = 4;

    public final int switchTo;

    public SwitchHomeTabEvent(int switchTo) {
        this.switchTo = switchTo;
    }
}
