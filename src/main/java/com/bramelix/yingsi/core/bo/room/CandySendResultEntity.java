/*
 * Serializable pairing of one CandyRecordEntity with a CandyConfEntity, so a single response
 * object carries both the record and the configuration; either one stays null when not set.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

/**
 * 送糖果和打赏  结果字段
 */
public class CandySendResultEntity implements Serializable {
    /**
     * 糖果记录详情
     */
    private CandyRecordEntity candyData;
    /**
     * 糖果配置（糖果集合、标题图片）
     */
    private CandyConfEntity   conf;

    public CandyRecordEntity getCandyData() {
        return candyData;
    }

    public CandyConfEntity getConf() {
        return conf;
    }

    public void setCandyData(CandyRecordEntity candyData) {
        this.candyData = candyData;
    }

    public void setConf(CandyConfEntity conf) {
        this.conf = conf;
    }
}
