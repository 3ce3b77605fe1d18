/*
 * Wraps the RecommendUserItemDataEntity group to close in a final field, so receivers get the same
 * reference the sender passed.
 */
package com.bramelix.yingsi.core.events.user;

import com.bramelix.yingsi.core.bo.home.RecommendUserItemDataEntity;

/**
 * 关闭第某组的用户
 */

public class CloseRecommendGroupEvent {
    public final RecommendUserItemDataEntity userGroup;

    public CloseRecommendGroupEvent(RecommendUserItemDataEntity userGroup) {
        this.userGroup = userGroup;
    }
}
