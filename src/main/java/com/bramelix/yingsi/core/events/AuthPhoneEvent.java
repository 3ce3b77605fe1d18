package com.bramelix.yingsi.core.events;

/**
 * 手机认证成功, with the phone just verified.
 */
public class AuthPhoneEvent {
    private final String phone;

    public AuthPhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
