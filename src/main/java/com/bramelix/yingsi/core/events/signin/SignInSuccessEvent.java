/*
 * Wraps the sign-in result entity so it can be passed to listeners after a successful sign-in,
 * either through the constructor or the static create factory.
 */
package com.bramelix.yingsi.core.events.signin;

import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity;

public class SignInSuccessEvent {

    public SignInResultDataEntity data;

    public SignInSuccessEvent(SignInResultDataEntity data) {
        this.data = data;
    }

    /**
     * Static factory that does the same as the constructor, for call sites that prefer a method
     * call to new.
     */
    public static SignInSuccessEvent create(SignInResultDataEntity data){
        return new SignInSuccessEvent(data);
    }
}
