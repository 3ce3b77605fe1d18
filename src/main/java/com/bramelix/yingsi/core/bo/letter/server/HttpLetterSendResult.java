/*
 * Holds a message id, one message and a list of system-sent messages.
 */
package com.bramelix.yingsi.core.bo.letter.server;

import java.util.List;

/**
 * 结果 bo
 */
public class HttpLetterSendResult {

    public String msgId;

    public List<ServerLetterMessage> sysData;

    public ServerLetterMessage msgData;

}
