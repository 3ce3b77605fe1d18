/*
 * Holds the target tab as an int, and the constants give values 0 to 2. The constructor accepts
 * any int.
 */
package com.bramelix.yingsi.core.events;

/**
 * 点击TAB切换页面
 */
public class SwitchHomeTabClickEvent {
    public static final int SINGLE_GAME = 0;
    public static final int MINE = 1;
    public static final int MAIN = 2;

    public final int switchTo;

    public SwitchHomeTabClickEvent(int switchTo) {
        this.switchTo = switchTo;
    }
}
