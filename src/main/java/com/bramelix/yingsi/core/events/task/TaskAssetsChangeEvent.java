/*
 * Carries the updated task assets object, held in a final field, so listeners can refresh what
 * they show.
 */
package com.bramelix.yingsi.core.events.task;

import com.bramelix.yingsi.core.bo.task.TaskAssetsBo;

public class TaskAssetsChangeEvent {

    public final TaskAssetsBo assetsBo;

    public TaskAssetsChangeEvent(TaskAssetsBo assetsBo) {
        this.assetsBo = assetsBo;
    }
}
