/*
 * Pairs a PostBo with one status code from the three constants below. Both fields are final, so a
 * new event is built for each status change.
 */
package com.bramelix.yingsi.core.events.publish;

import com.bramelix.yingsi.core.bo.cos.PostBo;

/**
 * 相思影录状态改变
 */

public class YingsiPostStatusChangeEvent {

    public final static int STATUS_SUCCESS = 0;

    public final static int STATUS_FAIL = 1;

    public final static int STATUS_POSTING = 2;

    public final int status;

    public final PostBo postBo;

    public YingsiPostStatusChangeEvent(int status, PostBo postBo) {
        this.status = status;
        this.postBo = postBo;
    }
}
