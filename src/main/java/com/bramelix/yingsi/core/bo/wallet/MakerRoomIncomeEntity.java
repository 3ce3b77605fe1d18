/*
 * A serializable income entry holding ids, a voucher sum, a type, a category, a code and start and
 * end times in seconds, plus helpers that turn them into display text. getLiveStartAndEndTime
 * formats the start as date and minute and the end as hour and minute, then joins them with a
 * dash. It passes that text into a string resource. getVoucherRealSumText adds a plus sign only
 * for positive sums.
 */
package com.bramelix.yingsi.core.bo.wallet;

import com.bramelix.yingsi.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ResourceUtils;

/**
 * 收益-开播实体对象
 */
public class MakerRoomIncomeEntity implements Serializable {

    private long rmId;
    private long voucherRealSum;
    /**
     * firstTime and endTime are seconds since the epoch; every formatter below multiplies by 1000
     * before it builds a Date.
     */
    private long firstTime;
    private long endTime;
    private int type;
    private int category;
    private String code;

    public int getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public long getRmId() {
        return rmId;
    }

    public int getType() {
        return type;
    }

    public long getVoucherRealSum() {
        return voucherRealSum;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setRmId(long rmId) {
        this.rmId = rmId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoucherRealSum(long voucherRealSum) {
        this.voucherRealSum = voucherRealSum;
    }

    public String getLiveStartAndEndTime() {
        // This calls the private getStartTime and getEndTime overloads that take a long, not the
        // getters. If the start reads 2017/11/21 20:12 and endTime is 3600 seconds later, the
        // argument becomes 2017/11/21 20:12-21:12.
        return ResourceUtils.getString(R.string.x_string_live_start_and_end_time, getStartTime(firstTime) + "-" + getEndTime(endTime));
    }

    public String getParamDate(long startTime) {
        // Formats the seconds value passed in, not a field, as yyyy-MM-dd in the default time
        // zone. Creating a new SimpleDateFormat per call avoids sharing that non-thread-safe
        // class.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(startTime * 1000));
    }

    /**
     * 转换成时间/分 2017/11/21 20:12
     */
    private String getStartTime(long startTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(new Date(startTime * 1000));
    }

    /**
     * 转换成时:分 20:12
     */
    private String getEndTime(long endTime) {
        // Only hour and minute are kept, so an end time that falls on the next day shows no change
        // of date.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(endTime * 1000));
    }

    public String getVoucherRealSumText() {
        // Zero and negative sums take the else branch with no plus sign; for a sum of 50 the text
        // is a plus sign followed by the resource string formatted with 50.
        if (getVoucherRealSum() > 0) {
            return "+" + ResourceUtils.getString(R.string.x_string_withdrawal__maker_room_voucher, getVoucherRealSum());
        } else {
            return ResourceUtils.getString(R.string.x_string_withdrawal__maker_room_voucher, getVoucherRealSum());
        }
    }
}
