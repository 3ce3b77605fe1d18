/*
 * Re-fetches spy game status from SpyGameManager with fetchStatusInfo(true, true) after the
 * tie-vote, revote and identity-check callbacks.
 */
package com.ixriza.xgq.features.game.spy

import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity

/**
 * 这三类房间消息到达后刷新游戏状态, 其余事件使用 SpyGameListener 的默认实现
 */
class SpyGameEventRelay : SpyGameListener {

    override fun onTieVote(content: RoomMessageContentEntity?) {
        super.onTieVote(content)
        // Each handler runs the interface's default handling first, then refreshes.
        SpyGameManager.fetchStatusInfo(true, true)
    }

    override fun onRevote(content: RoomMessageContentEntity?) {
        super.onRevote(content)
        SpyGameManager.fetchStatusInfo(true, true)
    }

    override fun onIdentityCheck(content: RoomMessageContentEntity?) {
        super.onIdentityCheck(content)
        SpyGameManager.fetchStatusInfo(true, true)
    }
}
