package com.bramelix.yingsi.core.events;

/**
 * 倒计时结束
 */
public class CountDownFinishEvent {
}
