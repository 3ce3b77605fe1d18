/*
 * A serializable report type made of an id, a name and an end time.
 */
package com.bramelix.yingsi.core.bo.home;

import java.io.Serializable;

public class ReportTypeEntity implements Serializable {
    public long rtId;   // 举报类型ID
    public String name; // 举报类型
    public long endTime;
}
