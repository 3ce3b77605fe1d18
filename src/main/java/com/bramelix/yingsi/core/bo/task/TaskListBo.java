package com.bramelix.yingsi.core.bo.task;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 总列表
 */
public class TaskListBo extends ListEntity<TaskBo> {
}
