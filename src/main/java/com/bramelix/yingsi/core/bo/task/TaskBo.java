package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

/**
 * 任务: its button and data; isDoGet is true once the reward has been taken.
 */
public class TaskBo implements Serializable {

    public boolean isDoGet;
    private TaskBtn btn;
    private TaskData data;

    public TaskBtn getBtn() {
        return btn;
    }

    public TaskData getData() {
        return data;
    }
}
