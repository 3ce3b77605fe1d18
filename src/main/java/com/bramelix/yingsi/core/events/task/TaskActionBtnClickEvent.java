/*
 * Carries the task whose action button was clicked, held in a final field so listeners can act on
 * it.
 */
package com.bramelix.yingsi.core.events.task;

import com.bramelix.yingsi.core.bo.task.TaskBo;

public class TaskActionBtnClickEvent {

    public final TaskBo taskBo;

    public TaskActionBtnClickEvent(TaskBo taskBo) {
        this.taskBo = taskBo;
    }
}
