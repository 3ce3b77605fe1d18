package com.bramelix.yingsi.core.bo.letter.server;

import java.io.Serializable;

public class ServerLetterSession  implements Serializable {

    // 首页 id
    public int msId;
    // 0 开始的 类型 看 http 的 messagetype
    public int type;
    // 最后聊天时间
    public int lastTime;
    // 未读数量
    public int unreadNum;

    // 创建者 uid
    public int uIdCreate;

    // 私信状态 0 正常 1 免打扰 2 拒收
    public int receiveLevel;

    // 是否在会话列表显示  0 显示 1 不显示在收信列表
    public int isshow;

    // 发送者
    public ServerLetterUser sender;

    // 接收者
    public ServerLetterUser receiver;

    /**
     * isshow is inverted from a show flag: 0 means shown, 1 means hidden.
     */
    public String skey;
}
