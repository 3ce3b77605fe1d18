/*
 * Plain holder for one pack, two lists of receive details and two counts, each with a getter and
 * setter. The counts are stored separately and are not computed from the list sizes, so they can
 * differ from them.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

public class YsPackListDataEntity
{
    private YingSiPackEntity                  pack;
    /**
     * Set only through setListInviteNum; nothing here keeps it in step with listInvite or
     * listPackNum with listPack.
     */
    private int                               listInviteNum;
    private int                               listPackNum;
    private List<YsPackReceiveDetailsDataEntity> listInvite;
    private List<YsPackReceiveDetailsDataEntity> listPack;

    public List<YsPackReceiveDetailsDataEntity> getListInvite() {
        return listInvite;
    }

    public int getListInviteNum() {
        return listInviteNum;
    }

    public List<YsPackReceiveDetailsDataEntity> getListPack() {
        return listPack;
    }

    public int getListPackNum() {
        return listPackNum;
    }

    public YingSiPackEntity getPack() {
        return pack;
    }

    public void setListInvite(List<YsPackReceiveDetailsDataEntity> listInvite) {
        this.listInvite = listInvite;
    }

    public void setListInviteNum(int listInviteNum) {
        this.listInviteNum = listInviteNum;
    }

    public void setListPack(List<YsPackReceiveDetailsDataEntity> listPack) {
        this.listPack = listPack;
    }

    public void setListPackNum(int listPackNum) {
        this.listPackNum = listPackNum;
    }

    public void setPack(YingSiPackEntity pack) {
        this.pack = pack;
    }
}
