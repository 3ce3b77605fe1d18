/*
 * Suspend wrappers over the game API. Each call builds its HttpParam keys and forwards them to an
 * endpoint. Callers must invoke them from a coroutine.
 */
package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.xgq.http.ApiManager

object SpyGameApi {
    private val api = ApiManager.gameApi

    /**
     * 获取音频配置
     */
    suspend fun getAudioConfig() = api.getAudioConfig()


    /**
     * 游戏类型选项
     */
    suspend fun getGameList() = api.getGameTypes()

    /**
     * 获取对局结果
     */
    suspend fun getGameResult(gameId: Long) =
        api.getResult(HttpParam.of("udrId", gameId).build())

    /**
     * 获取游戏状态信息
     */
    suspend fun getStatusInfo(gameId: Long, isNeedMemberList: Boolean) =
        api.getStatus(HttpParam.of("udrId", gameId).putInt("isGetList", if (isNeedMemberList) 1 else 0).build())


    /**
     * 获取计时配置
     */
    suspend fun getTimeConfig() = api.getTimeConfig()

    /**
     * 描述词语
     */
    suspend fun getWord(gameId: Long) = api.receiveWord(HttpParam.of("udrId", gameId).build())

    /**
     * 提交表述
     */
    suspend fun submitVote(gameId: Long, round: Int, uId: Long) = api.describe(
        HttpParam.of("udrId", gameId)
            .putInt("round", round)
            .putLong("uIdOpt", uId)
            .build()
    )

    /**
     * 投票
     */
    suspend fun cancelVote(gameId: Long, round: Int, uId: Long) =
        api.vote(HttpParam.of("uId", uId).putLong("udrId", gameId).putInt("round", round).build())


    /**
     * 开始比赛
     */
    suspend fun startGame(rmId: Long, uIds: List<Long>) = api.start(HttpParam.of("rmId", rmId).putObject("uIdList", uIds).build())
}
