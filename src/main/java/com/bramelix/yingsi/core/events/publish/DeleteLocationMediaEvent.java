/*
 * Immutable event carrying one media path string, read through getPath.
 */
package com.bramelix.yingsi.core.events.publish;

public class DeleteLocationMediaEvent {
    private final String path;

    public DeleteLocationMediaEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
