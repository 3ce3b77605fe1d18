/*
 * Immutable event pairing a room id with the updated card entity, so subscribers can tell which
 * room it concerns.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.BlindDateCardEntity;

/**
 * 更新卡片信息结果事件
 */
public class BlindDateCardUpdateEvent {
    public final long rmId;
    public final BlindDateCardEntity card;

    public BlindDateCardUpdateEvent(long rmId, BlindDateCardEntity card) {
        this.rmId = rmId;
        this.card = card;
    }
}
