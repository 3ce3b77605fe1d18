/*
 * A ListEntity of RedPocketDetailEntity items, extended with three list-level int counts
 * (listInviteNum, listPackNum and listVoteNum) plus a YingSiPackEntity in pack. These extras are
 * plain stored values with no link to the item list, and nothing here recomputes them when the
 * items change.
 */
package com.bramelix.yingsi.core.bo.redpocket;

import com.bramelix.yingsi.core.bo.ListEntity;
import com.bramelix.yingsi.core.bo.home.YingSiPackEntity;

public class RedPocketDetailList extends ListEntity<RedPocketDetailEntity> {

    private int listInviteNum;
    private int listPackNum;
    private int listVoteNum;
    private YingSiPackEntity pack;

    public int getListInviteNum() {
        return listInviteNum;
    }

    public int getListPackNum() {
        return listPackNum;
    }

    public int getListVoteNum() {
        return listVoteNum;
    }

    public YingSiPackEntity getPack() {
        return pack;
    }

    public void setListInviteNum(int listInviteNum) {
        this.listInviteNum = listInviteNum;
    }

    public void setListPackNum(int listPackNum) {
        this.listPackNum = listPackNum;
    }

    public void setListVoteNum(int listVoteNum) {
        this.listVoteNum = listVoteNum;
    }

    public void setPack(YingSiPackEntity pack) {
        this.pack = pack;
    }
}
