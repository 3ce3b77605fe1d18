/*
 * Marker event with no payload, used to ask for the task top-info data to be refreshed.
 */
package com.bramelix.yingsi.core.events.task;

public class TaskTopInfoDataReefreshEvent {

    public TaskTopInfoDataReefreshEvent() {
    }
}
