/*
 * Immutable holder of a single tag text passed to its receivers.
 */
package com.bramelix.yingsi.core.events.publish;

/**
 * 发表界面：标签
 */
public class PostAddTagEvent {
    public final String tagText;

    public PostAddTagEvent(String tagText) {
        this.tagText = tagText;
    }
}
