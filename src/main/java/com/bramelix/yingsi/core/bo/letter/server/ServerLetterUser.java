package com.bramelix.yingsi.core.bo.letter.server;

import java.io.Serializable;

/**
 * i msg body 发送人 receiver，收到人 bo
 */
public class ServerLetterUser implements Serializable {

    public int uId;
    public String name;
    /**
     * time is a long, unlike the int time fields in the session classes.
     */
    public long time;

}
