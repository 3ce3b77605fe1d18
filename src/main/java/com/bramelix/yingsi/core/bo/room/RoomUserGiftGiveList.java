/*
 * ListEntity of RoomUserGiftGiveEntity rows that adds a count and overall gem and voucher totals.
 * Nothing here sums the rows, so the totals are whatever was set.
 */
package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

public class RoomUserGiftGiveList extends ListEntity<RoomUserGiftGiveEntity> {
    private int num;
    private int totalGem;
    private int totalVoucher;

    public int getNum() {
        return num;
    }

    public int getTotalGem() {
        return totalGem;
    }

    public int getTotalVoucher() {
        return totalVoucher;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTotalGem(int totalGem) {
        this.totalGem = totalGem;
    }

    public void setTotalVoucher(int totalVoucher) {
        this.totalVoucher = totalVoucher;
    }
}
