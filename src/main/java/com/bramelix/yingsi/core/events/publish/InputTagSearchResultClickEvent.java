/*
 * Immutable event carrying the tag entity chosen from a tag search result.
 */
package com.bramelix.yingsi.core.events.publish;

import com.bramelix.yingsi.core.bo.home.TagInfoEntity;

public class InputTagSearchResultClickEvent {
    public final TagInfoEntity tagInfo;

    public InputTagSearchResultClickEvent(TagInfoEntity tagInfo) {
        this.tagInfo = tagInfo;
    }
}
