/*
 * Wraps a CircleInfoEntity as one item of the post list, together with a list of
 * DynamicCommentEntity inherited from ListEntity and an isSingleTeam flag. Most getters delegate
 * to circleInfo and return 0, "0", false or null when it is missing. setIsLike and setLikeNum
 * create circleInfo on demand, while setLikeUserNum and setGiftListItem do nothing without it.
 * setGiftListItem merges a new gift into the post's gift list by sender and keeps the list ordered
 * by count through sort.
 */
package com.bramelix.yingsi.core.bo.home;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.ixriza.app.lib.http.bo.ListEntity;
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LogUtils;

/**
 * 动态列表 itemData Entity
 */

public class CircleInfoItemEntity extends ListEntity<DynamicCommentEntity> {

    private CircleInfoEntity circleInfo;

    private int isSingleTeam;

    public CircleInfoEntity getCircleInfo() {
        return circleInfo;
    }

    public String getCircleTopicText() {
        CircleTopicEntity entity = getFirstItemCircleTopicEntity();
        // Null when circleInfo is missing or the post has no topics.
        return entity != null ? entity.getNameText() : null;
    }

    public long getCtrId() {
        return circleInfo != null ? circleInfo.getCtrId() : 0;
    }

    /** 获取第一个话题的detail entity**/
    public CircleTopicEntity getFirstItemCircleTopicEntity() {
        return circleInfo != null ? circleInfo.getFirstItemCircleTopicEntity() : null;
    }

    /** 获得第一个多媒体数据的地址 **/
    public String getFirstMediaUrl() {
        // Null when the media list is null or empty or its first element is null.
        List<CircleInfoMediaEntity> mList = getMediaList();
        if (CollectionUtils.isNotEmpty(mList)) {
            CircleInfoMediaEntity mediaEntity = mList.get(0);
            if (mediaEntity != null) {
                return mediaEntity.getUrl();

            }
        }
        return null;
    }

    public List<CircleGiftInfoEntity> getGiftList() {
        if(circleInfo != null){
            return circleInfo.getGiftList();

        }
        return null;
    }

    public int getIsPrivate() {
        return circleInfo != null ? circleInfo.getIsPrivate() : 0;
    }

    public int getIsSingleTeam() {
        return isSingleTeam;
    }

    public int getLikeNum() {
        return circleInfo != null ? circleInfo.getLikeNum() : 0;
    }

    public String getLikeNumText() {
        return circleInfo != null ? circleInfo.getLikeNumText() : "0";
    }

    public int getLikeUserNum() {
        return circleInfo != null ? circleInfo.getLikeUserNum() : 0;
    }

    public List<CircleInfoMediaEntity> getMediaList() {
        return circleInfo != null ? circleInfo.getMediaList() : null;
    }

    public long getRmId() {
        return circleInfo != null ? circleInfo.getRmId() : 0;
    }

    public int getRoom() {
        return circleInfo != null ? circleInfo.getRoom() : 0;
    }

    public int getShowNum() {
        return circleInfo != null ? circleInfo.getShowNum() : 0;
    }

    public long getUId() {
        return circleInfo != null ? circleInfo.getUId() : 0;
    }

    @Nullable
    public UserInfoEntity getUserInfo() {
        return circleInfo != null ? circleInfo.getUserInfo() : null;
    }

    public boolean isLike() {
        return circleInfo != null && circleInfo.isLike();
    }

    public boolean isPrivate() {
        return getIsPrivate() == 1;
    }

    public boolean isSelf() {
        return circleInfo != null && circleInfo.isSelf();
    }

    public boolean isVideo() {
        return circleInfo != null ? circleInfo.isVideo() : false;
    }

    public void setCircleInfo(CircleInfoEntity circleInfo) {
        this.circleInfo = circleInfo;
    }

    private boolean isSameGiftUser(CircleGiftInfoEntity entity1, CircleGiftInfoEntity entity2) {
        // Two entries match only when both have a user and the user ids are equal; a null entry or
        // a null user never matches.
        if (entity1 == null || entity2 == null) {
            return false;
        }
        UserInfoSimpleEntity info1 = entity1.getUserInfo();
        UserInfoSimpleEntity info2 = entity2.getUserInfo();
        if (info1 == null || info2 == null) {
            return false;
        }
        return info1.getUId() == info2.getUId();
    }

    /** 动态礼物提升排序 先获取当前动态页面的全部礼物列表，判断列表中是否已存在该新的礼物使用用户，如果存在更新礼物数量，反之直接添加该新的礼物，最后按数量排序 **/
    public void setGiftListItem(CircleGiftInfoEntity giftInfo) {
        // Without circleInfo there is nowhere to store the list, so the gift is dropped.
        if (giftInfo == null || getCircleInfo() == null) {
            return;
        }
        // This is circleInfo's own list, so the removal and append below change it in place.
        List<CircleGiftInfoEntity> giftList = getGiftList();
        CircleGiftInfoEntity localGiftInfo = null;
        if (giftList == null) {
            giftList = new ArrayList<>();

        } else {
            for (CircleGiftInfoEntity entity : giftList) {
                if (isSameGiftUser(entity, giftInfo)) {
                    localGiftInfo = entity;
                    LogUtils.debug("setGiftListItem() 已存在数据");
                    break;
                }
            }
            // 如果当前列表中存在该用户，则沿用原有的firstTime并累加数量
            if(localGiftInfo != null){
                // Mutates the incoming giftInfo: e.g. an existing entry with num 3 and a new gift
                // of 2 yield giftInfo with num 5 and the older entry's firstTime.
                giftInfo.setFirstTime(localGiftInfo.getFirstTime());
                giftInfo.setNum(giftInfo.getNum() + localGiftInfo.getNum());
            }

        }
        // Removes the matched object itself, since CircleGiftInfoEntity keeps Object equality; the
        // merged giftInfo is then appended at the end.
        if(localGiftInfo != null){
            //新的内容替换列表中原有的数据
            giftList.remove(localGiftInfo);

        }
        giftList.add(giftInfo);

        // 开始进行动态礼物排序
        sort(giftList);
        // Needed when the list was newly created above; otherwise it sets the same list again.
        circleInfo.setGiftList(giftList);
    }

    public void setIsLike(int isLike) {
        if (circleInfo == null) circleInfo = new CircleInfoEntity();
        circleInfo.setIsLike(isLike);
    }

    public void setIsSingleTeam(int isSingleTeam) {
        this.isSingleTeam = isSingleTeam;
    }

    public void setLikeNum(int likeNum) {
        if (circleInfo == null) circleInfo = new CircleInfoEntity();
        circleInfo.setLikeNum(likeNum);
    }

    public void setLikeUserNum(int likeUserNum) {
        if (circleInfo != null) circleInfo.setLikeUserNum(likeUserNum);
    }

    // 按礼物数量从大到小冒泡排序
    private void sort(List<CircleGiftInfoEntity> giftList) {
        if (CollectionUtils.isEmpty(giftList)) {
            return;
        }
        try {
            for (int j = 0; j < giftList.size(); j++) {
                // Each pass bubbles the largest remaining count from the end up to position j;
                // e.g. counts [5, 2, 7] become [7, 5, 2] after the first pass.
                for (int i = giftList.size() - 1; i > j; i--) {
                    // Strict comparison leaves equal counts in their order, so a merged entry
                    // appended last stays behind others with the same count.
                    if (giftList.get(i).getNum() > giftList.get(i - 1).getNum()) {
                        CircleGiftInfoEntity entity = giftList.get(i);
                        giftList.set(i, giftList.get(i - 1));
                        giftList.set(i - 1, entity);
                    }
                }
            }
        } catch (Exception e) {
            // An exception, such as one from a null element, is logged and the list is left as far
            // as the sort got.
            LogUtils.error("e = " + e);
        }
    }

}
