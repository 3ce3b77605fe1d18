/*
 * Holds report-type lists for four report contexts and picks one by a numeric type.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

public class ReportTypeDataEntity {
    public List<ReportTypeEntity> list;         // 举报类型
    public List<ReportTypeEntity> groupTypeList;
    public List<ReportTypeEntity> contentTypeList;
    public List<ReportTypeEntity> roomTypeList;

    public List<ReportTypeEntity> getList(int type) {
        // Type 2 returns roomTypeList, 3 returns groupTypeList and 4 returns contentTypeList. Type
        // 1 and any other value, such as 0 or 7, fall back to list.
        switch (type) {
            case 2:
                return roomTypeList;
            case 3:
                return groupTypeList;
            case 4:
                return contentTypeList;
            case 1:
            default:
                return list;
        }
    }
}
