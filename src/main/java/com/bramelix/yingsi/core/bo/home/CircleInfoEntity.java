/*
 * Holds one post: its media, gift and topic lists, the viewer's relation to it, the poster's
 * UserInfoEntity and several counters. Most user-related getters reach into userInfo and return 0,
 * false or null when it is absent, while counters and lists are plain fields. It also derives
 * display values such as the grid column count and the like-count text, and its setters keep the
 * like count non-negative and create the relation on demand.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.util.List;

import unnamed.CollectionUtils;

/**
 * 动态信息实体类
 * likeNum:点赞数量
 * commentNum:评论数量
 * text:文本
 */

public class CircleInfoEntity {

    private List<CircleInfoMediaEntity> mediaList;
    private List<CircleGiftInfoEntity> giftList;
    private List<CircleTopicEntity> topicList;

    private CircleInfoRelationEntity relation;

    /** 用户的信息 **/
    private UserInfoEntity userInfo;

    private long ctrId;
    private int uId;
    private int mediaNum;
    private int showNum;    // 展示个数
    private int commentNum;
    private int likeNum;
    private long firstTime;

    private String text;

    /**
     * 获取评论数量
     **/
    public int getCommentNum() {
        return commentNum;
    }

    /**
     * 获取动态id
     **/
    public long getCtrId() {
        return ctrId;
    }

    /**
     * 获取第一个话题detail
     */
    public CircleTopicEntity getFirstItemCircleTopicEntity() {
        // Returns null for a null or empty topic list, otherwise the element at index 0.
        if (!CollectionUtils.isEmpty(topicList)) {
            return topicList.get(0);
        }

        return null;
    }

    /**
     * 获取第一个多媒体数据，列表为空时返回 null
     */
    public CircleInfoMediaEntity getFirstMediaData() {
        if (CollectionUtils.isNotEmpty(mediaList)) {
            return mediaList.get(0);
        }

        return null;
    }

    /**
     * 对应的firstTime字段
     */
    public long getFirstTime() {
        return firstTime;
    }

    /**
     * 获取动态礼物列表数据
     **/
    public List<CircleGiftInfoEntity> getGiftList() {
        return giftList;
    }

    /**
     * 查询其他人是否私密账号： 1 私密账号，0公开账号
     **/
    public int getIsPrivate() {
        return userInfo != null ? userInfo.getIsPrivate() : 0;
    }

    /**
     * 获取点赞数量
     **/
    public int getLikeNum() {
        return likeNum;
    }

    /**
     * 获取动态的点赞数量 显示文本
     **/
    public String getLikeNumText() {
        // Plain decimal text of likeNum, e.g. 12 becomes "12"; no abbreviation is applied.
        return String.valueOf(likeNum);
    }

    /**
     * 获取用户的点赞数量
     **/
    public int getLikeUserNum() {
        return userInfo != null ? userInfo.getLikeNum() : 0;
    }

    public int getMediaDataSize() {
        // Counts the list itself, independent of the stored mediaNum field, and treats a null list
        // as 0.
        return mediaList != null ? mediaList.size() : 0;
    }

    /**
     * 该动态下的媒体数据列表
     **/
    public List<CircleInfoMediaEntity> getMediaList() {return mediaList;}

    /**
     * 获取媒体数量
     **/
    public int getMediaNum() {return mediaNum;}

    public CircleInfoRelationEntity getRelation() {
        return relation;
    }

    public long getRmId() {
        return userInfo != null ? userInfo.getRmId() : 0;
    }

    public int getRoom() {
        return userInfo != null ? userInfo.getRoom() : 0;
    }

    public int getShowNum() {
        return showNum;
    }

    public int getSpanCount() {
        // 1、2、4 个媒体时两列，其余三列
        int count = getMediaDataSize();
        // A null media list counts as 0 and so gets 3 columns, as do 3 and 5 items.
        return count != 1 && count != 2 && count != 4 ? 3 : 2;
    }

    /**
     * 动态的文本内容
     **/
    public String getText() {
        return text;
    }

    public List<CircleTopicEntity> getTopicList() {
        return topicList;
    }

    /**
     * Reads the id from userInfo, whereas getuId below returns the separate uId field; this class
     * does not keep the two in step.
     */
    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public int getuId() {
        return uId;
    }

    public boolean isLike() {
        // Without a relation the post counts as not liked.
        return relation != null ? relation.isLike() : false;
    }

    public boolean isSelf() {
        return userInfo != null && userInfo.isSelf();
    }

    /**
     * 当前是否显示的视频媒体
     */
    public boolean isVideo() {
        // Only the first media item decides; an exception while reading it, such as a null first
        // entry, is printed and the method returns false.
        try {
            if (CollectionUtils.isNotEmpty(mediaList)) {
                return mediaList.get(0).isVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCtrId(long ctrId) {
        this.ctrId = ctrId;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setGiftList(List<CircleGiftInfoEntity> giftList) {
        this.giftList = giftList;
    }

    public void setIsLike(int isLike) {
        // Creates the relation on first use so a like toggle works even when none came with the
        // post.
        if (relation == null) relation = new CircleInfoRelationEntity();
        relation.setIsLike(isLike);
    }

    public void setLikeNum(int likeNum) {
        // Clamps negatives to 0, e.g. setting -1 after un-liking a post with 0 likes stores 0.
        likeNum = likeNum < 0 ? 0 : likeNum;
        this.likeNum = likeNum;
    }

    public void setLikeUserNum(int likeUserNum) {
        // Does nothing when userInfo is null; otherwise forwards the value to the user's
        // setLikeNumIncrement.
        if (userInfo != null) userInfo.setLikeNumIncrement(likeUserNum);
    }

    public void setMediaList(List<CircleInfoMediaEntity> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMediaNum(int mediaNum) {this.mediaNum = mediaNum;}

    public void setRelation(CircleInfoRelationEntity relation) {
        this.relation = relation;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopicList(List<CircleTopicEntity> topicList) {
        this.topicList = topicList;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
