/*
 * Bundles share targets for seven channels with text, user details, an invite code, a QR address,
 * and woman, man and new-user share images. Each channel slot is a ShareInfoEntity, and textList
 * holds ShareTextEntity rows. All of them are read and written through plain accessors with no
 * checks. Unlike ShareInfoEntity and ShareTextEntity, this class does not implement Serializable,
 * so an instance cannot itself be written with Java serialization.
 */
package com.bramelix.yingsi.core.bo;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShareEntity {

    /**
     * 分享到 QQ
     */
    private ShareInfoEntity qq;

    /**
     * 分享到微信
     */
    private ShareInfoEntity weChat;

    /**
     * 分享到微博
     */
    private ShareInfoEntity weiBo;

    /**
     * 分享到QQ 空间
     */
    private ShareInfoEntity qZone;

    /**
     * 分享到微信朋友圈
     */
    private ShareInfoEntity weChatCircle;

    /**
     * 更多分享
     */
    private ShareInfoEntity more;

    /**
     * 分享到微信小程序
     */
    private ShareInfoEntity weChatMiniPro;

    /**
     * Unlike the channel slots above, these fields are plain values held once on this object; each
     * stays null until it is set or filled from input.
     */
    private String title;

    private String text;

    /**
     * Each ShareTextEntity in this list has a transient bitmap, so rebuilding the list from
     * serialized or default Gson data leaves those bitmaps null.
     */
    private List<ShareTextEntity> textList;

    private String nickname;

    private String avatar;

    private String inviteCode;

    private String qrUrl;

    private String inviteWomanShareImg;

    private String inviteManShareImg;

    private String inviteNewShareImg;

    @Expose
    public boolean isImageLoadSuccess = false;

    public String getAvatar() {
        return avatar;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteManShareImg() {
        return inviteManShareImg;
    }

    public String getInviteNewShareImg() {
        return inviteNewShareImg;
    }

    public String getInviteWomanShareImg() {
        return inviteWomanShareImg;
    }

    public ShareInfoEntity getMore() {
        return more;
    }

    public String getNickname() {
        return nickname;
    }

    public ShareInfoEntity getQq() {
        return qq;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public String getText() {
        return text;
    }

    public List<ShareTextEntity> getTextList() {
        // Returns the stored list, not a copy, so edits made through it change this object.
        return textList;
    }

    public String getTitle() {
        return title;
    }

    public ShareInfoEntity getWeChat() {
        return weChat;
    }

    public ShareInfoEntity getWeChatCircle() {
        return weChatCircle;
    }

    public ShareInfoEntity getWeChatMiniPro() {
        return weChatMiniPro;
    }

    public ShareInfoEntity getWeiBo() {
        return weiBo;
    }

    /**
     * The getter keeps the field's lower-case first letter, so it is getqZone rather than
     * getQZone; callers must use this exact name.
     */
    public ShareInfoEntity getqZone() {
        return qZone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteManShareImg(String inviteManShareImg) {
        this.inviteManShareImg = inviteManShareImg;
    }

    public void setInviteNewShareImg(String inviteNewShareImg) {
        this.inviteNewShareImg = inviteNewShareImg;
    }

    public void setInviteWomanShareImg(String inviteWomanShareImg) {
        this.inviteWomanShareImg = inviteWomanShareImg;
    }

    public void setMore(ShareInfoEntity more) {
        this.more = more;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQq(ShareInfoEntity qq) {
        this.qq = qq;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextList(List<ShareTextEntity> textList) {
        this.textList = textList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeChat(ShareInfoEntity weChat) {
        this.weChat = weChat;
    }

    public void setWeChatCircle(ShareInfoEntity weChatCircle) {
        this.weChatCircle = weChatCircle;
    }

    public void setWeChatMiniPro(ShareInfoEntity weChatMiniPro) {
        this.weChatMiniPro = weChatMiniPro;
    }

    public void setWeiBo(ShareInfoEntity weiBo) {
        this.weiBo = weiBo;
    }

    public void setqZone(ShareInfoEntity qZone) {
        this.qZone = qZone;
    }

    /**
     * Builds a one-line dump of every field in declaration order. String fields are wrapped in
     * quotes, so a null title prints as title='null'. Nested ShareInfoEntity values print with
     * Object's default toString, because that class has no override.
     */
    @Override
    public String toString() {
        return "ShareEntity{" +
                "qq=" + qq +
                ", weChat=" + weChat +
                ", weiBo=" + weiBo +
                ", qZone=" + qZone +
                ", weChatCircle=" + weChatCircle +
                ", more=" + more +
                ", weChatMiniPro=" + weChatMiniPro +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", textList=" + textList +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", qrUrl='" + qrUrl + '\'' +
                ", inviteWomanShareImg='" + inviteWomanShareImg + '\'' +
                ", inviteManShareImg='" + inviteManShareImg + '\'' +
                ", inviteNewShareImg='" + inviteNewShareImg + '\'' +
                ", isImageLoadSuccess=" + isImageLoadSuccess +
                '}';
    }
}
