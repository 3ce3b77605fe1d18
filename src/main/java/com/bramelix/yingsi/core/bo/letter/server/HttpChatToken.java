package com.bramelix.yingsi.core.bo.letter.server;

import java.io.Serializable;

/**
 * 结果数据的 data
 */
public class HttpChatToken implements Serializable {

    // 长期的用于消息 token的 token值
    public long chatTokenNum;

}
