/*
 * Classifies room messages by comparing their event string to fixed game event names, and
 * isGameSpyEvent groups five of those events into one check.
 */
package unnamed

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity

/**
 * The checks are extension functions declared inside this object, so calling code needs them in
 * scope, for example through with(RoomGameEventFilter) or an import of the member.
 */
object RoomGameEventFilter {
    //游戏结束、新一轮、出局结果、平票结果或意外结束
    fun isGameSpyEvent(msg: RoomMessageEntity) =
        msg.isStop() || msg.isNewRound() || msg.isResultOut() || msg.isResultSame() || msg.isStopAccident()

    //游戏开始
    fun RoomMessageEntity.isStart() = "game_spy_start" == event

    //发言
    fun RoomMessageEntity.isSpeak() = "game_spy_speak" == event

    //结果：无人出局
    fun RoomMessageEntity.isResultNoOut() = "game_spy_result_no_out" == event

    //结果：有人出局
    fun RoomMessageEntity.isResultOut() = "game_spy_result_out" == event

    //游戏结束
    fun RoomMessageEntity.isStop() = "game_spy_stop" == event

    //游戏意外结束
    fun RoomMessageEntity.isStopAccident() = "game_spy_stop_accident" == event

    //结果：平票
    fun RoomMessageEntity.isResultSame() = "game_spy_result_same" == event

    //平票后的投票结果
    fun RoomMessageEntity.isResultSameVote() = "game_spy_result_same_vote" == event

    //新一轮
    fun RoomMessageEntity.isNewRound() = "game_spy_new_round" == event

    //投票
    fun RoomMessageEntity.isVote() = "game_spy_vote" == event
}
