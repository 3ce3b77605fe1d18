/*
 * Holds a ranking page: the total voucher count, a next value, the user's info, a num count and
 * the ranked rows. getTotalVoucherText formats totalVoucher through the get_gift_total_count
 * string resource, so the text always follows the current field.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.util.List;

import unnamed.ResourceUtils;

public class GiftRankDataEntity {
private long totalVoucher;
/**
 * Kept as a plain string; nothing in this class parses it.
 */
private String next;
private UserInfoEntity userInfo;
private long num;
private List<GiftRankItemEntity> list;

    public List<GiftRankItemEntity> getList() {
        return list;
    }

    public String getNext() {
        return next;
    }

    public long getNum() {
        return num;
    }

    public long getTotalVoucher() {
        return totalVoucher;
    }

    public String getTotalVoucherText() {
        return ResourceUtils.getString(R.string.get_gift_total_count,totalVoucher);
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setList(List<GiftRankItemEntity> list) {
        this.list = list;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setTotalVoucher(long totalVoucher) {
        this.totalVoucher = totalVoucher;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
