/*
 * Holds one letter message: type, id, sender, a key-value body, optional text and a key.
 */
package com.bramelix.yingsi.core.bo.letter.server;

import java.io.Serializable;

/**
 * 聊天消息 bo i msg
 */
public class ServerLetterMessage  implements Serializable {

    public int type;
    public String msgId;
    // 系统推送的noText
    public String noText;
    public ServerLetterUser sender;
    public ServerLetterBody body;

    public String skey;

}
