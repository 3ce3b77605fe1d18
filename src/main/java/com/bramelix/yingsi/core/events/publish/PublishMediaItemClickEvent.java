/*
 * Click on the media item at position, with the delete flag fixed at construction; isRealPosition
 * starts false and callers may set it.
 */
package com.bramelix.yingsi.core.events.publish;

public class PublishMediaItemClickEvent {
    public final int position;
    public final boolean delete;

    public boolean isRealPosition = false;

    public PublishMediaItemClickEvent(int position, boolean delete) {
        this.position = position;
        this.delete = delete;
    }
}
