/*
 * Holds one chat-room message and sorts it by its event string. Most is* predicates compare event
 * with a single literal through TextUtils.equals, which returns false when event is null and the
 * literal is not. isGame and isGameSpy instead test a prefix, and isListMessage and
 * isShowHistoryMessage OR many of the single-event checks into two larger groups. Identity comes
 * from sender first: getuId and getNickName read the sender object and use the flat fields only
 * when sender is null. isMyApplyAcceptMessage and isNotMyMessage compare targetUId with the
 * current user id that UserInfoSp returns at the moment of the call.
 */
package com.bramelix.yingsi.core.bo.room;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.sp.UserInfoSp;

import unnamed.RoomGameEventFilter;

public class RoomMessageEntity {

    private long rmId;
    private int maxVersion;
    private int minVersion;
    private String sign;
    /**
     * Read by getuId only when sender is null; in every other case the sender's id is returned
     * instead.
     */
    private int uId;
    /**
     * isNotMyMessage treats a value of 0 or below as having no specific target.
     */
    private int targetUId;
    private String event;
    /**
     * May stay null; getText checks it before reading the text.
     */
    @Nullable
    private RoomMessageContentEntity content;
    /**
     * Starts as an empty RoomUserEntity, so getNickName and getuId go through sender unless
     * setSender(null) is called.
     */
    private RoomUserEntity sender = new RoomUserEntity();
    private long time;
    private int version;
    private boolean peerToPeer;

    public RoomMessageContentEntity getContent() {
        return content;
    }

    public String getEvent() {
        return event;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    /**
     * Returns "" only when sender has been set to null; the default empty sender is read like any
     * other.
     */
    public String getNickName() {
        if (sender != null) {
            return sender.getNickName();
        }
        return "";
    }

    public long getRmId() {
        return rmId;
    }

    public RoomUserEntity getSender() {
        return sender;
    }

    public String getSign() {
        return sign;
    }

    public int getTargetUId() {
        return targetUId;
    }

    /**
     * Text is returned only for "chat" events that have content; for example, a "give_gift"
     * message with content still returns "".
     */
    public String getText() {
        if (isTypeComment() && content != null) {
            return content.getText();
        }
        return "";
    }

    public long getTime() {
        return time;
    }

    public int getVersion() {
        return version;
    }

    /**
     * While the default sender created with the object is in place, a value given to setuId is
     * never returned, because the sender's id always takes priority.
     */
    public int getuId() {
        if (sender != null) {
            return sender.getUId();
        }
        return uId;
    }

    public boolean isAllChatDisable() {
        return TextUtils.equals(event, "all_chat_disable");
    }

    public boolean isAllChatEnable() {
        return TextUtils.equals(event, "all_chat_enable");
    }

    public boolean isApplyAcceptMessage() {
        return TextUtils.equals("blinddate_accept", event);
    }

    public boolean isApplyUpMessage() {
        return TextUtils.equals(event, "blinddate_apply");
    }

    public boolean isAudioDisable() {
        return TextUtils.equals(event, "audio_disable");
    }

    public boolean isAudioEnable() {
        return TextUtils.equals(event, "audio_enable");
    }

    public boolean isBeAngel() {
        return TextUtils.equals(event, "be_angel");
    }

    public boolean isBeCouples() {
        return TextUtils.equals(event, "be_couples");
    }

    public boolean isBeUserGuard() {
        return TextUtils.equals(event, "be_user_guard");
    }

    public boolean isBlinddateRefuse() {
        return TextUtils.equals(event, "blinddate_refuse");
    }

    public boolean isFriendApply() {
        return TextUtils.equals(event, "friend_apply");
    }

    /**
     * Calls startsWith on event directly rather than going through TextUtils, so event must be set
     * before this is called. Any event that passes isGameSpy also passes this check, because
     * "game_spy_" begins with "game_".
     */
    public boolean isGame() {
        return event.startsWith("game_");
    }

    public boolean isGameSpy() {
        return event.startsWith("game_spy_");
    }

    public boolean isGameSpyListMessage() {
        // Passes the whole message to the RoomGameEventFilter singleton, which makes the decision.
        return RoomGameEventFilter.INSTANCE.isGameSpyEvent(this);
    }

    public boolean isGroupCreated() {
        return TextUtils.equals(event, "group_created");
    }

    public boolean isGroupJoin() {
        return TextUtils.equals(event, "group_join");
    }

    /**
     * 忽略的消息
     */
    public boolean isIgnoreEvent() {
        return TextUtils.equals(event, "debug_req") || TextUtils.equals(event, "debug_resp");
    }

    public boolean isInviteJoin() {
        return TextUtils.equals(event, "blinddate_invite");
    }

    public boolean isJoinedFansTeam() {
        return "joined_fans_team".equals(event);
    }

    /**
     * Differs from isShowHistoryMessage only by also accepting isTypeEnterRoom, so a "user_join"
     * event passes this check but not that one.
     */
    public boolean isListMessage() {
        return isTypeGift() || isTypeEnterRoom() || isTypeComment() || isTypeGiftMulti()
                || isGroupCreated() || isGroupJoin() || isBlinddateRefuse() ||
                isAudioDisable() || isAudioEnable() || isBeCouples() || isFriendApply() || isBeAngel() || isAllChatDisable() || isAllChatEnable()
                || isRoomChatDisableMessage() || isRoomChatEnableMessage() || isManagerAdd() || isManagerRemove() || isWeddingCandyGive()
                || isWeddingCandyGet() || isTypeShowLove() || isRotaryGetPrizes() || isJoinedFansTeam();
    }

    public boolean isManagerAdd() {
        return TextUtils.equals(event, "manager_add");
    }

    public boolean isManagerRemove() {
        return TextUtils.equals(event, "manager_remove");
    }

    /**
     * 我的申请上麦消息
     */
    public boolean isMyApplyAcceptMessage() {
        // True only for a "blinddate_accept" event whose targetUId equals the current uid from
        // UserInfoSp.
        return isApplyAcceptMessage() && targetUId == UserInfoSp.getInstance().getUid();
    }

    public boolean isNotMyMessage() {
        // Example: with the current uid 5, a targetUId of 0 gives false, 5 gives false and 7 gives
        // true.
        return targetUId > 0 && targetUId != UserInfoSp.getInstance().getUid();
    }

    public boolean isPeerToPeer() {
        return peerToPeer;
    }

    public boolean isPkAddTime() {
        return "pk_add_time".equals(event);
    }

    public boolean isPkStart() {
        return "pk_start".equals(event);
    }

    public boolean isPkStop() {
        return "pk_stop".equals(event);
    }

    /**
     * 房间切换消息
     */
    public boolean isRoomChangeMessage() {
        return TextUtils.equals(event, "blinddate_change");
    }

    public boolean isRoomChatDisableMessage() {
        return TextUtils.equals(event, "chat_disable");
    }

    public boolean isRoomChatEnableMessage() {
        return TextUtils.equals(event, "chat_enable");
    }

    public boolean isRoomChatMessage() {
        return TextUtils.equals(event, "chat");
    }

    /**
     * 下麦消息
     */
    public boolean isRoomDownUserMessage() {
        return TextUtils.equals(event, "blinddate_quit");
    }

    public boolean isRoomKickOutMessage() {
        return TextUtils.equals(event, "kick_out");
    }

    public boolean isRotaryGetPrizes() {
        return "rotary_get_prizes".equals(event);
    }

    public boolean isShowHistoryMessage() {
        // Same group as isListMessage without the "user_join" check.
        return isTypeGift() || isTypeComment() || isTypeGiftMulti()
                || isGroupCreated() || isGroupJoin() || isBlinddateRefuse() ||
                isAudioDisable() || isAudioEnable() || isBeCouples() || isFriendApply() || isBeAngel() || isAllChatDisable() || isAllChatEnable()
                || isRoomChatDisableMessage() || isRoomChatEnableMessage() || isManagerAdd() || isManagerRemove() || isWeddingCandyGive()
                || isWeddingCandyGet() || isTypeShowLove() || isRotaryGetPrizes() || isJoinedFansTeam();
    }

    public boolean isTypeComment() {
        // Tests the same "chat" value as isRoomChatMessage; the argument order does not change the
        // result of TextUtils.equals.
        return TextUtils.equals("chat", event);
    }

    public boolean isTypeEnterRoom() {
        // Tests the same "user_join" value as isUserJoinMessage.
        return TextUtils.equals("user_join", event);
    }

    public boolean isTypeGift() {
        return TextUtils.equals("give_gift", event);
    }

    public boolean isTypeGiftMulti() {
        return TextUtils.equals("give_gifts", event);
    }

    public boolean isTypeShowLove() {
        return TextUtils.equals("express_feelings", event);
    }

    public boolean isUserJoinMessage() {
        return TextUtils.equals(event, "user_join");
    }

    public boolean isUserLeaveMessage() {
        return TextUtils.equals(event, "user_leave");
    }

    public boolean isWeddingCandyGet() {
        return TextUtils.equals(event, "wedding_candy_get");
    }

    public boolean isWeddingCandyGive() {
        return TextUtils.equals(event, "wedding_candy_give");
    }

    /**
     * 心願
     */
    public boolean isWishSet() {
        return "wish_set".equals(event);
    }

    public void setContent(@Nullable RoomMessageContentEntity content) {
        this.content = content;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setPeerToPeer(boolean peerToPeer) {
        this.peerToPeer = peerToPeer;
    }

    public void setRmId(long rmId) {
        this.rmId = rmId;
    }

    public void setSender(RoomUserEntity sender) {
        // Passing null makes getNickName return "" and makes getuId fall back to the uId field.
        this.sender = sender;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTargetUId(int targetUId) {
        this.targetUId = targetUId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        // Prints only some fields; sign, time, peerToPeer and the version bounds are left out.
        return "RoomMessageEntity{" +
                ", rmId=" + rmId +
                ", uId=" + uId +
                ", targetUId=" + targetUId +
                ", event='" + event + '\'' +
                ", content=" + content +
                ", sender=" + sender +
                ", version=" + version +
                '}';
    }
}
