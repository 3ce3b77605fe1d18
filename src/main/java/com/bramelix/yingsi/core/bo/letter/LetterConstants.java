/*
 * Groups the integer codes used by private messages: session kinds, send states, message types and
 * local-only types. LetterMessage uses STATUS_SUCCESS as its default sendStatus and compares
 * against TYPE_VIDEO, TYPE_IMAGE_TEXT_VIOLATIONS and the single and multi image-text types, so
 * changing those values changes how stored messages are classified.
 */
package com.bramelix.yingsi.core.bo.letter;

/**
 * 私信相关常量
 */
public class LetterConstants {

    //会话类型 0:c2c单聊，1:多人群组
    public static final int SESSION_TYPE_C2C = 0;
    public static final int SESSION_TYPE_GROUP = 1;

    //发送状态 0: 成功，1:失败, 2: 发送中
    public static final int STATUS_SUCCESS = 0;
    /**
     * A new LetterMessage starts at STATUS_SUCCESS, so code sending a message has to set
     * STATUS_SENDING itself.
     */
    public static final int STATUS_FAILURE = 1;
    public static final int STATUS_SENDING = 2;

    //消息类型  1:文本消息，2:图片消息，3:视频消息, 6:普通提示，7:错误提示
    public static final int TYPE_TEXT = 1 ;
    public static final int TYPE_IMAGE = 2 ;
    public static final int TYPE_VIDEO = 3 ;
    public static final int TYPE_NORMAL_TIP = 6 ;
    public static final int TYPE_ERROR_TIP = 7 ;
    /** 用户卡片 */
    public static final int TYPE_USER_CARD = 21 ;
    public static final int TYPE_IMAGE_TEXT_REWARD = 25 ;
    /** 图文消息, 单张图 */
    public static final int TYPE_SINGLE_IMAGE_TEXT = 26 ;
    /** 图文消息, 多张图 */
    public static final int TYPE_MULTI_IMAGE_TEXT = 27 ;

    public static final int TYPE_ROOM_INVITE_GROUP= 28 ;

    /**
     * Any message of this type is flagged by LetterMessage.isIllegalType without looking at its
     * content.
     */
    public static final int TYPE_IMAGE_TEXT_VIOLATIONS = 101 ;
    public static final int TYPE_IMAGE_TEXT_REPORT_USER = 102 ;
    public static final int TYPE_IMAGE_TEXT_REPORT_YINGSI = 103 ;
    public static final int TYPE_IMAGE_TEXT_REPORT_COMMENT = 104 ;

    /** 发送消息的时候, messageId 最大值999999 */
    public static final long CHAT_SEND_MAX_ID = 999999 ;

    /**
     *  非聊天消息, 专项用于提示购买VIP
     */
    public static final int TYPE_BUY_VIP_TIPS = -1000 ;

    /**
     *  本地消息类型, 给内部对象使用
     */
    public static final int TYPE_LOCAL_OTHER_USER_INFO = -1001;

}
