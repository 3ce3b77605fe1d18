package com.bramelix.yingsi.core.bo.letter.server;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 会话bo
 */
public class HttpLetterSession {

    // 0 是用户会话 1 系统会话
    public int msType;

    // 私信状态 0 正常 1 免打扰 2 拒收
    public int receiveLevel;
    // 秒 本次修改timeStamp
    public int lastSendTime;

    // 会话设置
    public HttpLetterSetting setting;
    // 接收人的 userInfoEntity
    public UserInfoEntity userInfoReceive;


    /**
     * receiveLevel is stored both here and in setting; nothing here keeps the two in step.
     */
    public String skey;

}
