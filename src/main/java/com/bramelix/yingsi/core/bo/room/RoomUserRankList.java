/*
 * ListEntity of RoomUserRankItemEntity rows with a header text and a totalMoney value that is set
 * separately and not summed from the rows.
 */
package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

public class RoomUserRankList extends ListEntity<RoomUserRankItemEntity> {
    private String topText;
    private int totalMoney;

    public String getTopText() {
        return topText;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }
}
