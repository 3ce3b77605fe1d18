/*
 * Marker event with no payload, posted after the local user's avatar has been changed.
 */
package com.bramelix.yingsi.core.events.user;

/**
 * 本地用户头像修改后的后续动作
 */
public class ModifyUserAvatarPhotoEvent {

    public ModifyUserAvatarPhotoEvent() {
    }
}
