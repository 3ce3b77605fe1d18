/*
 * Combined room statistics snapshot. It gathers gift stats, the last up-apply info, a money tip,
 * two top-user lists, a pending apply count, an up time, and two lists of user ids. It is not
 * Serializable, unlike the sibling entities, and every accessor is a plain getter or setter.
 */
package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;
import com.ixriza.xgq.data.entity.fans.FansEntity;

import java.util.List;

public class RoomStatAll {
    /**
     * Gift statistics as a list of RoomGiftGetEntity; null if never set.
     */
    private List<RoomGiftGetEntity> giftStat;
    private RoomApplyInfoEntity lastUpInfo;
    private RoomMoneyTipEntity moneyTip;
    /**
     * A generic ListEntity of FansEntity, unlike topUserList, which uses the RoomUserListEntity
     * subclass.
     */
    private ListEntity<FansEntity> topSingleUserList;
    private RoomUserListEntity topUserList;
    /**
     * A count kept apart from any list, so it does not have to match the length of a list held
     * here.
     */
    private int upApplyListNum;
    private RoomApplyUpStatusEntity upStatus;
    /**
     * Kept as a long alongside the other raw values, with no conversion here.
     */
    private long upTime;
    /**
     * User ids as boxed Integers; the getter returns the stored list itself.
     */
    private List<Integer> uIdKick;
    /**
     * A second list of boxed Integer user ids, handled like uIdKick.
     */
    private List<Integer> uIdMsgDis;

    public List<RoomGiftGetEntity> getGiftStat() {
        return giftStat;
    }

    public RoomApplyInfoEntity getLastUpInfo() {
        return lastUpInfo;
    }

    public RoomMoneyTipEntity getMoneyTip() {
        return moneyTip;
    }

    public ListEntity<FansEntity> getTopSingleUserList() {
        return topSingleUserList;
    }

    public RoomUserListEntity getTopUserList() {
        return topUserList;
    }

    public int getUpApplyListNum() {
        return upApplyListNum;
    }

    public RoomApplyUpStatusEntity getUpStatus() {
        return upStatus;
    }

    public long getUpTime() {
        return upTime;
    }

    public List<Integer> getuIdKick() {
        return uIdKick;
    }

    public List<Integer> getuIdMsgDis() {
        return uIdMsgDis;
    }

    public void setGiftStat(List<RoomGiftGetEntity> giftStat) {
        this.giftStat = giftStat;
    }

    public void setLastUpInfo(RoomApplyInfoEntity lastUpInfo) {
        this.lastUpInfo = lastUpInfo;
    }

    public void setMoneyTip(RoomMoneyTipEntity moneyTip) {
        this.moneyTip = moneyTip;
    }

    public void setTopSingleUserList(ListEntity<FansEntity> topSingleUserList) {
        this.topSingleUserList = topSingleUserList;
    }

    public void setTopUserList(RoomUserListEntity topUserList) {
        this.topUserList = topUserList;
    }

    public void setUpApplyListNum(int upApplyListNum) {
        this.upApplyListNum = upApplyListNum;
    }

    public void setUpStatus(RoomApplyUpStatusEntity upStatus) {
        this.upStatus = upStatus;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public void setuIdKick(List<Integer> uIdKick) {
        this.uIdKick = uIdKick;
    }

    public void setuIdMsgDis(List<Integer> uIdMsgDis) {
        this.uIdMsgDis = uIdMsgDis;
    }
}
