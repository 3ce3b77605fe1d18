/*
 * Binds ListEntity to TaskBillingBo so a list of bill lines can be typed as one class.
 */
package com.bramelix.yingsi.core.bo.task;

import com.ixriza.app.lib.http.bo.ListEntity;

public class TaskBillingListBo extends ListEntity<TaskBillingBo> {
}
