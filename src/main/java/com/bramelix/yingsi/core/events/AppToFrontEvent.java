package com.bramelix.yingsi.core.events;

/**
 * APP切换至前台
 */
public class AppToFrontEvent {

}
