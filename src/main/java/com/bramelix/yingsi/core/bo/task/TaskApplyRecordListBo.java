/*
 * Binds ListEntity to TaskApplyRecordBo so a list of application records can be typed as one
 * class.
 */
package com.bramelix.yingsi.core.bo.task;

import com.ixriza.app.lib.http.bo.ListEntity;

public class TaskApplyRecordListBo extends ListEntity<TaskApplyRecordBo> {
}
