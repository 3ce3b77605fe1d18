/*
 * Immutable event pairing the candy send result entity with the candy that was sent, so
 * subscribers get both together.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.room.CandyEntity;
import com.bramelix.yingsi.core.bo.room.CandySendResultEntity;

/**
 * 房间内糖果发送的结果事件消息
 */
public class SendCandyEvent {
    public final CandySendResultEntity sendResult;
    public final CandyEntity candy;

    public SendCandyEvent(CandySendResultEntity sendResult, CandyEntity candy) {
        this.sendResult = sendResult;
        this.candy = candy;
    }
}
