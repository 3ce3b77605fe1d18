/*
 * Holds a server reply listing received letter messages, with count, more-flag and position.
 */
package com.bramelix.yingsi.core.bo.letter.server;

import java.util.List;

public class HttpLetterRecvList {

    // 服务器返回的 info 中-- 聊天对象
    public String reportBack;

    public int isMore;
    public int listNum;

    public String position;

    public List<ServerLetterMessage> list;
}
