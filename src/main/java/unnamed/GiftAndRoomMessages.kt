/*
 * Builds and sends room messages as RoomMessageEntity objects. Each message is tagged with an
 * event string, the current user as sender, and the room id, and most also carry a
 * RoomMessageContentEntity payload. Most methods hand the finished message to sendMessage, which
 * passes it to a RoomRtmMessageSender for the room channel. A few methods send point-to-point
 * through RtmLoginManager.manager.sendPeerMessage instead, and a few only build a message and
 * return it for the caller to send. No state is shared between calls: every message gets a fresh
 * sender built from UserInfoSp at the moment of the call. Gift sends with a count above one
 * produce two messages, one bounded by maxVersion and one by minVersion, so clients on either side
 * of that bound each receive one form.
 */
package unnamed

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserAngleDataEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.bo.room.CandyEntity
import com.bramelix.yingsi.core.bo.room.CandyGetEntity
import com.bramelix.yingsi.core.bo.room.MakeAngelResultEntity
import com.bramelix.yingsi.core.bo.room.RoomApplyInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomBatchInviteItemEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageAngelDataEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageCandyEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageGiftEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageGroupEntity
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.manager.RtmLoginManager

/**
 * 该文件包含了房间业务相关的消息
 */
object GiftAndRoomMessages {

    /**
     * Stores the caller's content in an express_feelings message exactly as given, even when it is
     * null. It returns the same instance that was passed to sendMessage.
     */
    @JvmStatic
    fun sendExpressFeelings(rmId: Long, content: RoomMessageContentEntity?): RoomMessageEntity {
        val message = RoomMessageEntity().apply {
            event = "express_feelings"
            sender = buildCurrentUser()
            this.rmId = rmId
            this.content = content
        }
        sendMessage(message)
        return message
    }

    /**
     * The content holds only the given user, which may be null. The message is sent on the room
     * channel and returned.
     */
    fun sendJoinedFansTeam(rmId: Long, user: RoomUserEntity?): RoomMessageEntity {
        val content = RoomMessageContentEntity().apply {
            this.user = user
        }
        return RoomMessageEntity().apply {
            this.event = "joined_fans_team"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            this.content = content
        }.also(::sendMessage)
    }

    /**
     * Both user and text go into the content unchanged, and either may be null. The result is a
     * rotary_get_prizes message, sent and then returned.
     */
    fun sendRotaryPrizes(rmId: Long, user: RoomUserEntity?, text: String?): RoomMessageEntity {
        val content = RoomMessageContentEntity().apply {
            this.user = user
            this.text = text
        }
        return RoomMessageEntity().apply {
            this.event = "rotary_get_prizes"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            this.content = content
        }.also(::sendMessage)
    }

    // === 礼物相关消息的逻辑 ===

    // 发送礼物消息给某个人
    @JvmStatic
    @JvmOverloads
    fun sendGiftMessage(rmId: Long, targetUserInfo: UserInfoEntity,
                        giftItem: GiftItemEntity,
                        animationDisabled: Boolean = false,
                        count: Int = 1) {
        // 数量大于1时，先发一条礼物名带数量的旧版本消息（maxVersion 2），
        // 再发一条带count的新版本消息（minVersion 3）

        buildGiveGift(rmId = rmId, targetUserInfo = targetUserInfo,
            giftItem = giftItem, animationDisabled = animationDisabled)
            .apply {
                // With a count above one, this first message is the legacy form. For example, a
                // gift named Rose with count 3 goes out with gName "Rosex3" and maxVersion 2,
                // while its gift.count stays at the 1 that buildGiveGift set.
                if (count > 1) {
                    // The !! holds because buildGiveGift always assigns content. Only this first
                    // message has its gift renamed.
                    content!!.gift.setgName(String.format("%sx%d", giftItem.getgName(), count))
                    maxVersion = 2
                    sendMessage(this)
                } else {
                    // This return is non-local because apply is inline, so it leaves
                    // sendGiftMessage itself. A count of 1, 0 or a negative number therefore sends
                    // just this one message, with gift count 1 and no version bound, and the
                    // second build below never runs.
                    sendMessage(this)
                    return
                }
            }

        // A second, separate build keeps the renamed gift of the legacy message out of this one,
        // so here gName is the plain name. For count 3 this message carries content.count 3 and
        // minVersion 3, while gift.count stays 1.
        buildGiveGift(rmId = rmId, targetUserInfo = targetUserInfo,
            giftItem = giftItem, animationDisabled = animationDisabled)
            .apply {
                content!!.count = count
                minVersion = 3
            }
            .also(::sendMessage)
    }

    // 给一群人发送礼物
    @JvmStatic
    fun sendGiftToUsers(rmId: Long, users: List<RoomUserEntity>, giftItem: GiftItemEntity, count: Int) {
        // Group gifts use the same two-message split as sendGiftMessage, but the messages are
        // built by buildGiveGifts. A count of 1 or less sends only this first message and returns
        // early through the inline apply.
        buildGiveGifts(rmId, users, giftItem)
            .apply {
                if (count > 1) {
                    content!!.gift.setgName(String.format("%sx%d", giftItem.getgName(), count))
                    maxVersion = 2
                    sendMessage(this)
                } else {
                    sendMessage(this)
                    return
                }
            }

        // This is the new-form group message: a fresh build with the real count in content.count,
        // bounded by minVersion 3.
        buildGiveGifts(rmId, users, giftItem)
            .apply {
                content!!.count = count
                minVersion = 3
            }
            .also(::sendMessage)
    }

    // === 群组相关消息的逻辑 ===

    @JvmStatic
    fun sendGroupCreated(rmId: Long, data: GroupInfoEntity) {
        // Only grpId and name are copied from the group data into the group_created payload.
        RoomMessageEntity().apply {
            event = "group_created"
            this.rmId = rmId
            sender = buildCurrentUser()
            content = RoomMessageContentEntity().apply {
                group = RoomMessageGroupEntity().apply {
                    grpId = data.grpId
                    name = data.name
                }
            }
        }.also(::sendMessage)
    }

    fun sendJoinGroupMessage(rmId: Long, data: GroupInfoEntity) {
        // After the log call, this builds the same payload shape as sendGroupCreated but with the
        // group_join event.
        Logger3.debug("sendJoinGroupMessage")
        RoomMessageEntity().apply {
            event = "group_join"
            this.rmId = rmId
            sender = buildCurrentUser()
            content = RoomMessageContentEntity().apply {
                group = RoomMessageGroupEntity().apply {
                    grpId = data.grpId
                    name = data.name
                }
            }
        }.also(::sendMessage)
    }

    // === 全员聊天开关相关消息的逻辑 ===

    @JvmStatic
    fun sendAllChatDisable(rmId: Long): RoomMessageEntity {
        // The message has no content. The event name alone carries the meaning, and the message is
        // returned after it is sent.
        return RoomMessageEntity().apply {
            event = "all_chat_disable"
            sender = buildCurrentUser()
            this.rmId = rmId
        }.also(::sendMessage)
    }

    /**
     * This mirrors sendAllChatDisable, with the all_chat_enable event and no content.
     */
    @JvmStatic
    fun sendAllChatEnable(rmId: Long): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "all_chat_enable"
            sender = buildCurrentUser()
            this.rmId = rmId
        }.also(::sendMessage)
    }

    // === 连麦上麦相关消息的逻辑 ===

    @JvmStatic
    fun sendBlindDateApply(rmId: Long, data: RoomApplyInfoEntity) {
        // The content carries only ruarId from the apply info. The message is broadcast on the
        // room channel, not sent to one user.
        RoomMessageEntity().apply {
            event = "blinddate_apply"
            this.rmId = rmId
            sender = buildCurrentUser()
            content = RoomMessageContentEntity().apply {
                ruarId = data.ruarId
            }
        }.also(::sendMessage)
    }

    // 点对点发送给指定用户
    fun sendBlindDateApplyTo(rmId: Long, data: RoomApplyInfoEntity, targetUid: Int) {
        // This is the same blinddate_apply payload as above, plus targetUId.
        RoomMessageEntity().apply {
            event = "blinddate_apply"
            this.rmId = rmId
            sender = buildCurrentUser()
            content = RoomMessageContentEntity().apply {
                ruarId = data.ruarId
            }
            this.targetUId = targetUid
        }.also {
            // The message goes through the peer path, not sendMessage, so no RoomRtmMessageSender
            // or callback is involved.
            RtmLoginManager.manager.sendPeerMessage(it)
        }
    }

    /**
     * This only builds the message and does not send it. It sets targetUId from the invitee and
     * leaves content unset. A null inviteUser throws at the !!.
     */
    fun buildInviteMessage(rmId: Long, inviteUser: RoomBatchInviteItemEntity?): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "blinddate_invite"
            sender = buildCurrentUser()
            this.rmId = rmId
            this.targetUId = inviteUser!!.uId
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun buildBatchInviteMessage(rmId: Long, data: RoomBatchInviteItemEntity?): RoomMessageEntity {
        // Wraps the single item in a one-element list and delegates to buildBatchInvite, which
        // does the sending.
        return buildBatchInvite(rmId, ArrayList<RoomBatchInviteItemEntity?>().apply {
            add(data)
        } as List<RoomBatchInviteItemEntity>)
    }

    /**
     * Despite its name, this sends. It first sends one channel message whose content lists every
     * invitee, then one peer message per list item. For a list of 3 that makes 1 channel message
     * plus 3 peer messages, and the channel message is the one returned.
     */
    fun buildBatchInvite(rmId: Long, list: List<RoomBatchInviteItemEntity>): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "blinddate_invite"
            sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                this.inviteList = list
            }
        }.apply {
            sendMessage(this)
            // For an empty list the peer loop is skipped, but the channel message has already been
            // sent by that point, with an empty inviteList.
            if (!ListUtils.isEmpty(list)) {
                for (inviteItem in list) {
                    RtmLoginManager.manager.sendPeerMessage(buildInviteMessage(rmId, inviteItem))
                }
            }
        }
    }

    // === 在线人数相关消息的逻辑 ===

    // 通知房间内自己已加入
    @JvmStatic
    fun sendUserJoin(rmId: Long, angleData: UserAngleDataEntity?) {
        // Content is always attached, but it stays empty unless angleData is non-null and has a
        // guard, an angel, or both. In that case the angel block is filled.
        RoomMessageEntity().apply {
            event = "user_join"
            val senderInfo = buildCurrentUser()
            sender = senderInfo
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                if (angleData != null) {
                    val angeGuard = angleData.angelGuardInfo
                    val angelInfo = angleData.angelInfo
                    if (angeGuard != null || angelInfo != null) {
                        angel = RoomMessageAngelDataEntity().apply {
                            if (angeGuard != null) {
                                // Only uId and nickName are copied, into a new RoomUserEntity. The
                                // guard type is set only when guard info exists, so each type
                                // travels with its matching user.
                                angelGuardInfo = RoomUserEntity().apply {
                                    this.uId = angeGuard.uId
                                    this.nickName = angeGuard.nickName
                                }
                                this.angelGuardType = angleData.getAngelGuardType();
                            }
                            // Same pairing as above: angelType is written only when angelInfo is
                            // present.
                            if (angelInfo != null) {
                                this.angelInfo = RoomUserEntity().apply {
                                    this.uId = angelInfo.uId
                                    this.nickName = angelInfo.nickName
                                }
                                this.angelType = angleData.angelType
                            }
                        }
                    }
                }
            }
        }.also(::sendMessage)
    }

    /**
     * The target's uid and nickname go into content.user. A null nickname throws at the !! before
     * sendMessage runs, so in that case nothing is sent.
     */
    @JvmStatic
    fun sendKickOut(rmId: Long, kickOutUid: Int, kickOutNickname: String?): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "kick_out"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                user = RoomUserEntity().apply {
                    uId = kickOutUid
                    nickName = kickOutNickname!!
                }
            }
        }.also(::sendMessage)
    }

    @JvmStatic
    @JvmOverloads
    fun sendUserLeave(messageSender: RoomRtmMessageSender?, rmId: Long, callback: RoomRtmMessageSender.SendCallback?) {
        // The sender is supplied by the caller. A null messageSender makes sendMessage report
        // false to the callback, if there is one, and send nothing.
        RoomMessageEntity().apply {
            event = "user_leave"
            sender = buildCurrentUser()
            this.rmId = rmId
        }.also { sendMessage(it, callback, messageSender) }
    }

    /**
     * Copies only the uid and nickname of the promoted user into content.user.
     */
    @JvmStatic
    fun sendManagerAdd(rmId: Long, userInfo: UserInfoEntity): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "manager_add"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            this.content = RoomMessageContentEntity().apply {
                this.user = RoomUserEntity().apply {
                    this.uId = userInfo.uId
                    this.nickName = userInfo.nickName
                }
            }
        }.also(::sendMessage)
    }

    /**
     * Same payload shape as sendManagerAdd, under the manager_remove event.
     */
    @JvmStatic
    fun sendManagerRemove(rmId: Long, userInfo: UserInfoEntity): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "manager_remove"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            this.content = RoomMessageContentEntity().apply {
                this.user = RoomUserEntity().apply {
                    this.uId = userInfo.uId
                    this.nickName = userInfo.nickName
                }
            }
        }.also(::sendMessage)
    }

    // === PK相关消息的逻辑 ===

    @JvmStatic
    fun sendBlindDateChange(rmId: Long): RoomMessageEntity {
        // Carries no content. The message is sent and returned.
        return RoomMessageEntity().apply {
            event = "blinddate_change"
            sender = buildCurrentUser()
            this.rmId = rmId
        }.also(::sendMessage)
    }

    // PK加时
    @JvmStatic
    fun sendPkAddTime(rmId: Long, content: RoomMessageContentEntity?): RoomMessageEntity {
        // The PK payload is passed through unchanged from the caller, as it is for pk_start and
        // pk_stop below.
        return RoomMessageEntity().apply {
            event = "pk_add_time"
            sender = buildCurrentUser()
            this.rmId = rmId
            this.content = content
        }.also(::sendMessage)
    }

    // PK开始
    @JvmStatic
    fun sendPkStart(rmId: Long, content: RoomMessageContentEntity?): RoomMessageEntity {
        // Same shape as pk_add_time, with the pk_start event.
        return RoomMessageEntity().apply {
            event = "pk_start"
            sender = buildCurrentUser()
            this.rmId = rmId
            this.content = content
        }.also(::sendMessage)
    }

    // PK结束
    fun sendPkStop(rmId: Long, content: RoomMessageContentEntity?): RoomMessageEntity {
        // Same shape as pk_add_time, with the pk_stop event.
        return RoomMessageEntity().apply {
            event = "pk_stop"
            sender = buildCurrentUser()
            this.rmId = rmId
            this.content = content
        }.also(::sendMessage)
    }

    // === 盲夜相关消息的逻辑 ===

    // 同意上麦：频道内发一条，再点对点发给对方一条
    @JvmStatic
    fun sendBlindDateAccept(rmId: Long, targetUid: Int, ruarId: Int): RoomMessageEntity {
        // 频道消息
        val roomMessageEntity = buildBlindDateAccept(rmId, targetUid, ruarId)
            .also(::sendMessage)

        // 点对点消息发给目标用户
        buildBlindDateAccept(rmId, targetUid, ruarId).also(RtmLoginManager.manager::sendPeerMessage)

        // The two calls above build two separate instances, so the channel copy and the peer copy
        // never share an object. The channel copy is the one returned. Both carry the same
        // targetUId and ruarId.
        return roomMessageEntity
    }

    /**
     * Builds without sending. targetUId is set on every copy, including the one that goes out on
     * the channel.
     */
    fun buildBlindDateAccept(rmId: Long, targetUid: Int, ruarId: Int): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "blinddate_accept"
            sender = buildCurrentUser()
            this.targetUId = targetUid
            this.rmId = rmId
            this.content = RoomMessageContentEntity().apply {
                this.ruarId = ruarId
            }
        }
    }

    // 构建拒绝上麦的消息，不发送
    @JvmStatic
    fun buildBlindDateRefuse(rmId: Long, targetUid: Int, ruarId: Int, isInvite: Boolean): RoomMessageEntity {
        // Builds only, with ruarId and the isInvite flag in the content. Sending is left to the
        // caller.
        return RoomMessageEntity().apply {
            event = "blinddate_refuse"
            this.rmId = rmId
            this.sender = buildCurrentUser()
            this.targetUId = targetUid
            this.content = RoomMessageContentEntity().apply {
                this.ruarId = ruarId
                this.isInvite = isInvite
            }
        }
    }

    @JvmStatic
    fun sendBlindDateQuit(rmId: Long, kickOutUid: Int, kickOutNickname: String?): RoomMessageEntity {
        // Same shape as sendKickOut. The !! on the nickname throws for null before anything is
        // sent.
        return RoomMessageEntity().apply {
            event = "blinddate_quit"
            sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                user = RoomUserEntity().apply {
                    uId = kickOutUid
                    nickName = kickOutNickname!!
                }
            }
        }.also(::sendMessage)
    }

    /**
     * The content pairs the seat index with a RoomUserEntity made from userInfo. A null userInfo
     * throws at the !! and nothing is sent.
     */
    fun sendAudioDisable(rmId: Long, seatNum: Int, userInfo: UserInfoEntity?) {
        RoomMessageEntity().apply {
            event = "audio_disable"
            this.rmId = rmId
            sender = buildCurrentUser()
            content = RoomMessageContentEntity().apply {
                seatIndex = seatNum
                user = RoomUserEntity(userInfo!!)
            }
        }.also(::sendMessage)
    }

    /**
     * Mirror of sendAudioDisable, with the audio_enable event.
     */
    fun sendAudioEnable(rmId: Long, seatNum: Int, userInfo: UserInfoEntity?) {
        RoomMessageEntity().apply {
            event = "audio_enable"
            this.rmId = rmId
            sender = buildCurrentUser()
            content = RoomMessageContentEntity().apply {
                seatIndex = seatNum
                user = RoomUserEntity(userInfo!!)
            }
        }.also(::sendMessage)
    }

    // === 聊天相关消息的逻辑 ===

    @JvmStatic
    fun sendChatWithAt(rmId: Long, angleData: UserAngleDataEntity?,
                       atUser: UserInfoEntity?, text: String?): RoomMessageEntity {
        // content.user is set only when atUser is non-null. The angel users are copied through the
        // RoomUserEntity constructor, and unlike sendUserJoin, no angel types are written here.
        return RoomMessageEntity().apply {
            event = "chat"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                this.text = text
                atUser?.let {
                    user = RoomUserEntity(it)
                }
                if (angleData != null) {
                    val angelGuard = angleData.angelGuardInfo
                    val angelInfo = angleData.angelInfo
                    if (angelGuard != null || angelInfo != null) {
                        angel = RoomMessageAngelDataEntity().apply {
                            if (angelGuard != null) {
                                angelGuardInfo = RoomUserEntity(angelGuard)
                            }
                            if (angelInfo != null) {
                                this.angelInfo = RoomUserEntity(angelInfo)
                            }
                        }
                    }
                }
            }
        }.also(::sendMessage)
    }

    /**
     * Same payload shape as sendKickOut. The !! on the nickname throws for null before sending.
     */
    @JvmStatic
    fun sendChatDisable(rmId: Long, kickOutUid: Int, kickOutNickname: String?): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "chat_disable"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                user = RoomUserEntity().apply {
                    uId = kickOutUid
                    nickName = kickOutNickname!!
                }
            }
        }.also(::sendMessage)
    }

    /**
     * Mirror of sendChatDisable, with the chat_enable event.
     */
    @JvmStatic
    fun sendChatEnable(rmId: Long, kickOutUid: Int, kickOutNickname: String?): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "chat_enable"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                user = RoomUserEntity().apply {
                    uId = kickOutUid
                    nickName = kickOutNickname!!
                }
            }
        }.also(::sendMessage)
    }

    @JvmStatic
    fun sendGiftCongratulation(
        rmId: Long,
        angleData: UserAngleDataEntity?,
        sendGiftUser: UserInfoEntity,
        recvGiftUser: UserInfoEntity,
        giftData: GiftItemEntity
    ): RoomMessageEntity {
        // Goes out as an ordinary chat event. The three %s slots are filled in order with the
        // sender nickname, the gift name and the receiver nickname. The app name is spliced in by
        // the string template before String.format runs.
        return RoomMessageEntity().apply {
            event = "chat"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                this.text = String.format(
                    "恭喜%s送了%s给%s成为了${AppContext.getAppName()}认证情侣 【升级APP体验完整功能】",
                    sendGiftUser.nickName,
                    giftData.getgName(),
                    recvGiftUser.nickName
                )
                if (angleData != null) {
                    val angelGuard = angleData.angelGuardInfo
                    val angelInfo = angleData.angelInfo
                    if (angelGuard != null || angelInfo != null) {
                        angel = RoomMessageAngelDataEntity().apply {
                            if (angelGuard != null) {
                                this.angelGuardInfo = RoomUserEntity(angelGuard)
                            }
                            if (angelInfo != null) {
                                this.angelInfo = RoomUserEntity(angelInfo)
                            }
                        }
                    }
                }
            }
            // Bounds this message with maxVersion 1, using the same version fields that split the
            // gift messages.
            this.maxVersion = 1
        }.also(::sendMessage)
    }

    // === 糖果相关消息的逻辑 ===
    @JvmStatic
    fun sendWeddingCandyGive(rmId: Long, candy: CandyEntity): RoomMessageEntity {
        // Copies only key and title from the candy into the payload.
        return RoomMessageEntity().apply {
            event = "wedding_candy_give"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                this.candy = RoomMessageCandyEntity().apply {
                    key = candy.key
                    title = candy.title
                }
            }
        }.also(::sendMessage)
    }

    @JvmStatic
    fun sendWeddingCandyGet(rmId: Long, candyGet: CandyGetEntity): RoomMessageEntity {
        // rosesCount is filled from the getGemNum value of candyGet.
        return RoomMessageEntity().apply {
            event = "wedding_candy_get"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                rosesCount = candyGet.getGemNum
            }
        }.also(::sendMessage)
    }

    // === 守护相关消息的逻辑 ===

    @JvmStatic
    fun sendBeUserGuard(rmId: Long, userInfo: UserInfoEntity): RoomMessageEntity {
        // Copies the uid and nickname of the guarded user into content.user.
        return RoomMessageEntity().apply {
            event = "be_user_guard"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            this.content = RoomMessageContentEntity().apply {
                this.user = RoomUserEntity().apply {
                    this.uId = userInfo.uId
                    this.nickName = userInfo.nickName
                }
            }
        }.also(::sendMessage)
    }

    @JvmStatic
    fun sendBeCouples(
        rmId: Long, // 房间id
        sendGiftUser: UserInfoEntity,
        recvGiftUser: UserInfoEntity,
        giftData: GiftItemEntity,
        coupleType: Int
    ) {
        // The users list always has two entries, in order: the gift sender first, then the
        // receiver. The gift count is fixed at 1, and type carries coupleType.
        RoomMessageEntity().apply {
            event = "be_couples"
            this.rmId = rmId
            this.sender = buildCurrentUser()
            this.content = RoomMessageContentEntity().apply {
                this.users = ArrayList<RoomUserEntity>().apply {
                    add(RoomUserEntity().apply {
                        this.uId = sendGiftUser.uId
                        this.nickName = sendGiftUser.nickName
                    })
                    add(RoomUserEntity().apply {
                        this.uId = recvGiftUser.uId
                        this.nickName = recvGiftUser.nickName
                    })
                }
                gift =  RoomMessageGiftEntity().apply {
                    this.gId = giftData.getgId()
                    this.setgName(giftData.getgName())
                    this.count = 1
                }
                type = coupleType
            }
        }.also(::sendMessage)
    }

    @JvmStatic
    fun sendBeAngel(rmId: Long, makeAngel: MakeAngelResultEntity) {
        // The users list is ordered guard first, then angel. type is taken from
        // makeAngel.angelType.
        RoomMessageEntity().apply {
            event = "be_angel"
            this.rmId = rmId
            sender = buildCurrentUser()
            content = RoomMessageContentEntity().apply {
                users = ArrayList<RoomUserEntity>().apply {
                    add(RoomUserEntity(makeAngel.getuIdAngleGuard()))
                    add(RoomUserEntity(makeAngel.getuIdAngle()))
                }
                type = makeAngel.angelType
            }
        }.also(::sendMessage)
    }

    // === 好友相关消息的逻辑 ===

    // 申请加好友
    @JvmStatic
    fun sendFriendApply(rmId: Long, userInfo: UserInfoEntity, roseCount: Int, giftItem: GiftItemEntity?) {
        // The gift is attached only when giftItem is non-null. Its count is not set here, unlike
        // in buildGiveGift.
        RoomMessageEntity().apply {
            event = "friend_apply"
            this.rmId = rmId
            sender = buildCurrentUser()
            content = RoomMessageContentEntity().apply {
                this.rosesCount = roseCount
                this.user = RoomUserEntity().apply {
                    this.uId = userInfo.uId
                    this.nickName = userInfo.nickName
                }
                if (giftItem != null) {
                    this.gift = RoomMessageGiftEntity().apply {
                        this.gId = giftItem.getgId()
                        this.setgName(giftItem.getgName())
                    }
                }
            }
        }.also(::sendMessage)
    }

    // === Debug相关的消息逻辑 ===
    fun buildDebugResponse(targetUid: Int, curRoomInfo: RoomStartEntity?): RoomMessageEntity? {
        // Returns null and builds nothing when there is no current room info. Otherwise it returns
        // the message without sending it.
        curRoomInfo ?: return null
        // component3() takes the third destructuring component of channelInfo, and likewise of
        // rtmInfo below.
        val rtcChannel = curRoomInfo.channelInfo.component3()
        val rtmChannel = curRoomInfo.rtmInfo.component3()
        return RoomMessageEntity().apply {
            event = "debug_resp"
            sender = buildCurrentUser()
            // The room id comes from curRoomInfo, not from a parameter. A null roomInfo throws at
            // the !!.
            rmId = curRoomInfo.roomInfo!!.rmId
            this.targetUId = targetUid
            content = RoomMessageContentEntity().apply {
                this.rtcChannel = rtcChannel
                this.rtmChannel = rtmChannel
            }
        }
    }

    // === 心愿单相关消息的逻辑 ===
    fun sendWishSet(rmId: Long, wishUid: Long): RoomMessageEntity {
        // The wished-for user's id is written with setuId, taking the Long as passed.
        return RoomMessageEntity().apply {
            event = "wish_set"
            this.sender = buildCurrentUser()
            this.rmId = rmId
            content = RoomMessageContentEntity().apply {
                setuId(wishUid)
            }
        }.also(::sendMessage)
    }

    // === 公用部分 ===

    // 构建给某个人送礼的消息
    fun buildGiveGift(
        rmId: Long, // 房间id
        targetUserInfo: UserInfoEntity,
        giftItem: GiftItemEntity,
        animationDisabled: Boolean
    ): RoomMessageEntity {
        // Builds without sending. gift.count is always 1 here, so sendGiftMessage conveys quantity
        // through the gift name or content.count instead.
        return RoomMessageEntity().apply {
            event = "give_gift"
            sender = buildCurrentUser()
            this.rmId = rmId
            val gift = RoomMessageGiftEntity().apply {
                this.gId = giftItem.getgId()
                this.setgName(giftItem.getgName())
                this.count = 1
            }
            val user = RoomUserEntity().apply {
                this.uId = targetUserInfo.uId
                this.nickName = targetUserInfo.nickName
            }
            this.content = RoomMessageContentEntity().apply {
                this.user = user
                this.gift = gift
                this.isAnimationDisabled = animationDisabled
            }
        }
    }

    /**
     * Builds without sending. The given users list is assigned to content.users, and the gift
     * count starts at 1.
     */
    fun buildGiveGifts(
        rmId: Long, // 房间id
        users: List<RoomUserEntity>,
        giftItem: GiftItemEntity
    ): RoomMessageEntity {
        return RoomMessageEntity().apply {
            event = "give_gifts"
            sender = buildCurrentUser()
            this.rmId = rmId
            val gift = RoomMessageGiftEntity().apply {
                this.gId = giftItem.getgId()
                this.setgName(giftItem.getgName())
                this.count = 1
            }
            this.content = RoomMessageContentEntity().apply {
                this.users = users
                this.gift = gift
            }
        }
    }

    @JvmStatic
    fun buildChatMessage(rmId: Long, angleData: UserAngleDataEntity?, text: String?): RoomMessageEntity {
        // Despite its name, this sends the chat message as well as returning it. It sets
        // content.type to 1.
        return RoomMessageEntity().apply {
            event = "chat"
            sender = buildCurrentUser()
            this.rmId = rmId
            val content = RoomMessageContentEntity().apply {
                this.text = text
                this.type = 1
            }
            this.content = content
            if (angleData != null) {
                val angelGuard = angleData.angelGuardInfo
                val angleInfo = angleData.angelInfo
                // The angel block is attached only when a guard, an angel, or both are present.
                // The local angleData declared inside shadows the parameter.
                if (angelGuard != null || angleInfo != null) {
                    val angleData = RoomMessageAngelDataEntity();
                    if (angelGuard != null) {
                        angleData.angelGuardInfo = RoomUserEntity(angelGuard);
                    }
                    if (angleInfo != null) {
                        angleData.angelInfo = RoomUserEntity(angleInfo);
                    }
                    content.angel = angleData;
                }
            }
        }.also(::sendMessage)
    }

    // 构建当前用户的基本信息，只用了uid和nickname
    fun buildCurrentUser(): RoomUserEntity {
        // Reads UserInfoSp on every call, so each message gets its own sender object that reflects
        // the current nickname and uid.
        return RoomUserEntity().apply {
            nickName = UserInfoSp.getInstance().nickname
            uId = UserInfoSp.getInstance().uid
        }
    }

    fun sendMessage(
        message: RoomMessageEntity,
        callback: RoomRtmMessageSender.SendCallback? = null,
        messageSender: RoomRtmMessageSender? = RoomRtmMessageSender.getInstance()
    ) {
        // With no sender available, the callback, if any, gets false and the message is dropped.
        // The default comes from RoomRtmMessageSender.getInstance().
        if (messageSender == null) {
            callback?.onSendResult(false)
            return
        }
        // Delivery and the callback result are left entirely to the sender.
        messageSender.sendMessage(message, callback)
    }
}
