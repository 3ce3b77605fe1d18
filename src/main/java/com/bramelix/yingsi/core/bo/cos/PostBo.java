/*
 * Carries what the client sends to publish a post: a title, the local files to upload, where it
 * was published and optional invite, pocket, review and face-score settings. It is a plain mutable
 * holder with no checks. Each private field has a pass-through getter and setter, except
 * joinCondition, which has both but is the one field left out of toString. id and uid are public
 * fields with no accessors, so callers read and write them directly.
 */
package com.bramelix.yingsi.core.bo.cos;

import com.bramelix.yingsi.core.bo.PostLocation;

import java.util.List;

/**
 * 帖子 发布bo
 */
public class PostBo {

    /**
     * These three ids default to 0 until their setters run; the three-argument constructor leaves
     * them at 0.
     */
    private long            cid;
    private long            cmid;
    private long            ctId;
    private String          title;
    /**
     * The caller's list is stored as given, so later changes to that list show up here.
     */
    private List<UploadFileEntity> uploadList;
    private PostLocation publishLocation;

    private List<Long>      inviteList;
    /**
     * Null unless setPocket is called; toString then prints "pocket=null".
     */
    private PostPocket pocket;
    /**
     * Defaults to false when neither constructor nor setter changes it.
     */
    private boolean        autoReview;
    private String         inviteCode;
    private float          faceScore;

    /**
     * Boxed Long, so it stays null until assigned and toString prints "id=null" rather than 0.
     */
    public Long            id;

    private String         jigsawShotImagePath;   //p拼接封面上传返回的key

    private List<String>   joinCondition;           //参与标记数组

    /**
     * A primitive int, so an unassigned uid reads as 0, not null.
     */
    public int             uid;   // 用户id

    public PostBo(){

    }

    /**
     * Only these three fields are set; the rest keep their defaults (0, 0f, false or null).
     */
    public PostBo(String title, List<UploadFileEntity> uploadList, PostLocation publishLocation) {
        this.title = title;
        this.uploadList = uploadList;
        this.publishLocation = publishLocation;
    }

    public long getCid() {
        return cid;
    }

    public long getCmid() {
        return cmid;
    }

    public long getCtId() {
        return ctId;
    }

    public float getFaceScore() {
        return faceScore;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public List<Long> getInviteList() {
        return inviteList;
    }

    public String getJigsawShotImagePath() {
        return jigsawShotImagePath;
    }

    public List<String> getJoinCondition() {
        return joinCondition;
    }

    public PostPocket getPocket() {
        return pocket;
    }

    public PostLocation getPublishLocation() {
        return publishLocation;
    }

    public String getTitle() {
        return title;
    }

    public List<UploadFileEntity> getUploadList() {
        return uploadList;
    }

    public boolean isAutoReview() {
        return autoReview;
    }

    public void setAutoReview(boolean autoReview) {
        this.autoReview = autoReview;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setCmid(long cmid) {
        this.cmid = cmid;
    }

    public void setCtId(long ctId) {
        this.ctId = ctId;
    }

    public void setFaceScore(float faceScore) {
        this.faceScore = faceScore;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteList(List<Long> inviteList) {
        this.inviteList = inviteList;
    }

    public void setJigsawShotImagePath(String jigsawShotImagePath) {
        this.jigsawShotImagePath = jigsawShotImagePath;
    }

    public void setJoinCondition(List<String> joinCondition) {
        this.joinCondition = joinCondition;
    }

    public void setPocket(PostPocket pocket) {
        this.pocket = pocket;
    }

    public void setPublishLocation(PostLocation publishLocation) {
        this.publishLocation = publishLocation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadList(List<UploadFileEntity> uploadList) {
        this.uploadList = uploadList;
    }

    /**
     * Lists every field except joinCondition, and prints nested objects through their own
     * toString.
     */
    @Override
    public String toString() {
        return "PostBo{" +
                "cid=" + cid +
                ", cmid=" + cmid +
                ", ctId=" + ctId +
                ", title='" + title + '\'' +
                ", uploadList=" + uploadList +
                ", publishLocation=" + publishLocation +
                ", inviteList=" + inviteList +
                ", pocket=" + pocket +
                ", autoReview=" + autoReview +
                ", inviteCode='" + inviteCode + '\'' +
                ", faceScore=" + faceScore +
                ", id=" + id +
                ", jigsawShotImagePath=" + jigsawShotImagePath +
                ", uid=" + uid +
                '}';
    }
}
