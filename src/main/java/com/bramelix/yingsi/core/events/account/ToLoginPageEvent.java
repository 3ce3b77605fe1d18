package com.bramelix.yingsi.core.events.account;

/**
 * 跳转登陆页
 */
public class ToLoginPageEvent {
}
