/*
 * Immutable event carrying the user entity chosen from an @-mention search result.
 */
package com.bramelix.yingsi.core.events.publish;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class InputAtSearchResultClickEvent {
    public final UserInfoEntity userInfo;

    public InputAtSearchResultClickEvent(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
