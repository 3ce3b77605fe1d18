package com.bramelix.yingsi.core.bo.letter.server;

import java.io.Serializable;

/**
 * 会话设置 用于和服务器保持一致
 */
public class HttpLetterSetting implements Serializable {

    // 是否置顶 0 无 1 有
    public int isTop = 0;
    // 私信状态 0 正常 1 免打扰 2 拒收
    public int receiveLevel;

}
