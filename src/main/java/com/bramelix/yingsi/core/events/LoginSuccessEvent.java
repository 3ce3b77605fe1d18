package com.bramelix.yingsi.core.events;

/**
 * 登陆
 */
public class LoginSuccessEvent {
}
