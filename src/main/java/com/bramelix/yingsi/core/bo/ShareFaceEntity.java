/*
 * Carries one ShareInfoEntity per share channel, the same seven slots as ShareEntity but without
 * its text, user or image fields. Each slot is a plain field read and written through a getter and
 * setter. A channel that was never set stays null, so callers check it before use.
 */
package com.bramelix.yingsi.core.bo;

/**
 * This class does not implement Serializable, even though its ShareInfoEntity values do, so the
 * holder itself cannot be written with Java serialization.
 */
public class ShareFaceEntity {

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

    public ShareInfoEntity getMore() {
        return more;
    }

    public ShareInfoEntity getQq() {
        return qq;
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
     * The getter name keeps the field's lower-case q.
     */
    public ShareInfoEntity getqZone() {
        return qZone;
    }

    public void setMore(ShareInfoEntity more) {
        this.more = more;
    }

    public void setQq(ShareInfoEntity qq) {
        this.qq = qq;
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
}
