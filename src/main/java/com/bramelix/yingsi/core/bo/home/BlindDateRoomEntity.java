/*
 * Describes one room in the room list: a status, a RoomInfoEntity and a UserInfoEntity. getTmpList
 * turns the room's seat positions into a member list sized by room type and caches it, with empty
 * seats filled by placeholder users flagged as having left the seat. Lookups on roomInfo fall back
 * to defaults when it is null.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

/**
 * 交友房间的列表实体
 * type：3 表示语音房
 */

public class BlindDateRoomEntity extends BaseMultiItemEntity {

    private int status;

    private RoomInfoEntity roomInfo;
    private UserInfoEntity userInfo;

    @Override
    public int getItemType() {
        return 100;
    }

    public UserInfoEntity getOneOnOneShowUserInfo() {
        return userInfo;
    }

    /**
     * -1 here, not 0, marks a room without roomInfo.
     */
    public long getRmId() {
        return roomInfo != null ? roomInfo.getRmId() : -1;
    }

    public RoomInfoEntity getRoomInfo() {
        return roomInfo;
    }

    public int getStatus() {
        return status;
    }

    /**获取房间信息列表数据**/
    public List<UserInfoEntity> getTmpList() {
        // The cache is rebuilt whenever it is null or empty, so a room with no roomInfo builds a
        // new empty list on every call; voice rooms take up to nine entries, others six.
        if (CollectionUtils.isEmpty(tmpList)) {
            tmpList = createTmpList(isVoice() ? 9 : 6);
        }
        return tmpList;
    }

    private List<UserInfoEntity> tmpList;

    /** 按座位顺序生成成员列表，最多 size 个 **/
    private List<UserInfoEntity> createTmpList(int size) {
        List<UserInfoEntity> tmpList = new ArrayList<>(10);
        if(roomInfo != null){
            addToTmpList(size, tmpList, roomInfo.getPosBInfo());
            addToTmpList(size, tmpList, roomInfo.getPosCInfo());
            addToTmpList(size, tmpList, roomInfo.getPosDInfo());
            addToTmpList(size, tmpList, roomInfo.getPosEInfo());
            addToTmpList(size, tmpList, roomInfo.getPosFInfo());
            addToTmpList(size, tmpList, roomInfo.getPosGInfo());
            addToTmpList(size, tmpList, roomInfo.getPosHInfo());
            addToTmpList(size, tmpList, roomInfo.getPosIInfo());
            addToTmpList(size, tmpList, roomInfo.getPosXInfo());

        }
        return tmpList;
    }

    public int getType() {
        return roomInfo != null ? roomInfo.getType() : 0;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isVoice() {
        return getType() == 3;
    }

    private void addToTmpList(int size, List<UserInfoEntity> tmpList, UserInfoEntity userInfo) {
        // Checked before the null test, so the cap applies to placeholders as well as to real
        // users.
        if (tmpList.size() >= size) {
            return;
        }
        if(userInfo != null){
            tmpList.add(userInfo);
        } else{
            // 空的位置用假数据占位
            tmpList.add(createFalseData());
        }
    }

    // 创建标记为"空位置"的假数据
    private UserInfoEntity createFalseData() {
        UserInfoEntity info = new UserInfoEntity();
        info.setLeaveSeat(true);
        return info;
    }

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTmpList(List<UserInfoEntity> tmpList) {
        this.tmpList = tmpList;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
