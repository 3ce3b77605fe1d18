/*
 * Holds one day's income statistics: a date string, column title definitions, and rows of
 * two-column values with an optional description.
 */
package com.bramelix.yingsi.core.bo.mine;

import java.util.List;

/**
 * 每日收益统计 bo
 */
public class DayIncomeCountDataEntity {

    public String date;

    public List<DayIncomeCountColEntity> dataList;
    public List<DayIncomeCountColTitleEntity> colList;

    /**
     * Pairs a column key with its display name.
     */
    public static class DayIncomeCountColTitleEntity {
        public String key;
        public String name;
    }

    public static class DayIncomeCountColEntity {
        public String colOne;
        public String colTwo;

        /**
         * 底部描述
         */
        public String desc;
    }

}
