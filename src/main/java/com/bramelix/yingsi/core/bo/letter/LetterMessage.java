/*
 * Models one private message: its session, local and server ids, type code, LetterContent body,
 * sender and receiver ids, send time and send status, plus UI loading flags. Identity comes from
 * sessionId and messageId alone, which equals and hashCode both use, so two copies of a message
 * with different content still count as the same entry in sets and maps. isIllegalType looks at
 * both this type and content.type, and getTitleTextColor turns that verdict into a resource color
 * through the App context.
 */
package com.bramelix.yingsi.core.bo.letter;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;

import java.io.Serializable;

public class LetterMessage implements Serializable {

    public String sessionId;
    public long messageId;
    public String messageServerId;
    //1:文本消息，2:图片消息，3:视频消息 6:普通提示
    public int type;
    //消息内容
    public LetterContent content;
    public int fromUserId;
    public int toUserId;
    //默认提示内容
    public String noText = "未知消息，请升级到新版本查看";
    //发送时间
    public long time;
    //0 发送成功 1 发送失败 2 正在发送
    public int sendStatus = LetterConstants.STATUS_SUCCESS;
    /**
     * Boxed so it can be null; toString prints null in that case.
     */
    public @Nullable Long dbId;

    public boolean showTime = false;

    /**
     * These loading flags default to false and take no part in equals, hashCode or toString.
     */
    public boolean isUserInfoLoading = false;

    public boolean isUserCardInfoLoading = false;

    /**
     * Every new message starts with the default noText, which asks the user to upgrade to see an
     * unknown message, and with STATUS_SUCCESS; no constructor changes either.
     */
    public LetterMessage() {

    }

    public LetterMessage(int type) {
        this.type = type;
    }

    public LetterMessage(int type, LetterContent content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Compares only messageId and sessionId; TextUtils.equals treats two null sessionIds as equal,
     * so messages with the same id and no session match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LetterMessage that = (LetterMessage) o;
        return messageId == that.messageId
                && TextUtils.equals(this.sessionId, that.sessionId);
    }

    public LetterContent getContent() {
        return content;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getMessageServerId() {
        return messageServerId;
    }

    public String getNoText() {
        return noText;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }

    /**
     * Needs App.getContext() to be ready. Example: type 26 whose content.type is 1 is illegal, so
     * this returns the fontDangerous color; a type 1 text message returns font33.
     */
    public int getTitleTextColor() {
        Resources resources = App.getContext().getResources();
        if (isIllegalType()) {
            return resources.getColor(R.color.fontDangerous);
        } else {
            return resources.getColor(R.color.font33);
        }
    }

    public int getToUserId() {
        return toUserId;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: the two-element array covers the same fields, and the
        // trailing comma adds no third element.
        return hash(new Object[]{sessionId, messageId,});
    }


    /**
     * 是不良信息
     */
    public boolean isIllegalType() {
        if (type == LetterConstants.TYPE_IMAGE_TEXT_VIOLATIONS) {
            return true;
        }

        // For single and multi image-text messages the verdict comes from content.type, so content
        // must be non-null here.
        if (type == LetterConstants.TYPE_SINGLE_IMAGE_TEXT
                || type == LetterConstants.TYPE_MULTI_IMAGE_TEXT) {
            return content.type == 1;
        }

        return false;
    }

    public boolean isVideoMessage() {
        return type == LetterConstants.TYPE_VIDEO;
    }

    public void setContent(LetterContent content) {
        this.content = content;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageServerId(String messageServerId) {
        this.messageServerId = messageServerId;
    }

    public void setNoText(String noText) {
        this.noText = noText;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints an empty string for a null content instead of calling into it.
        return "LetterMessage{" +
                "sessionId='" + sessionId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", messageServerId='" + messageServerId + '\'' +
                ", type=" + type +
                ", content=" + (content == null ? "" : content.toString()) +
                ", fromUserId=" + fromUserId +
                ", toUserId=" + toUserId +
                ", noText='" + noText + '\'' +
                ", time=" + time +
                ", sendStatus=" + sendStatus +
                ", dbId=" + dbId +
                ", showTime=" + showTime +
                '}';
    }

    /**
     * Same rule as java.util.Arrays.hashCode: start at 1, then multiply by 31 and add each
     * element's hash, using 0 for null. Example: {null, 5L} gives 31*1+0 = 31, then 31*31+5 = 966;
     * a null array returns 0.
     */
    public static int hash(Object[] objects) {
        if (objects == null) {
            return 0;
        } else {
            int result = 1;

            for (Object element : objects) {
                int elementHash = 0;
                if (element != null) {
                    elementHash = element.hashCode();
                }
                result = 31 * result + elementHash;
            }

            return result;
        }
    }
}
