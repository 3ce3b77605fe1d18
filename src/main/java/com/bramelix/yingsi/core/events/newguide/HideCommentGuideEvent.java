/*
 * Data-free signal; the no-argument constructor only creates an instance to post.
 */
package com.bramelix.yingsi.core.events.newguide;

public class HideCommentGuideEvent {

    /**
     * 移除试图
     */
    public HideCommentGuideEvent() {
    }
}
