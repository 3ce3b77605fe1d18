/*
 * create() returns an instance whose public tag stays null until assigned.
 */
package com.bramelix.yingsi.core.events;

/**
 * 打开发现页的指定面板
 */
public class OpenHomeTabFoundEvent {

    public String tag;

    public static OpenHomeTabFoundEvent create(){
        return new OpenHomeTabFoundEvent();
    }
}
