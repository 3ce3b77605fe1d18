/*
 * Retrofit service for the undercover word game and shared game settings: every call is a
 * suspending POST whose payload comes wrapped in HttpResult. The time, audio and game-type
 * configuration calls send no body, while the game calls (word, status, describe, vote, start,
 * result) send an HttpParam as the request body, serialized by whatever converter the Retrofit
 * instance was built with. Paths are relative, so they resolve against that instance's base URL.
 */
package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.game.GameEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameAudioConfEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStartEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameStatusInfoEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameTimeConfigEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameWordEntity

import retrofit2.http.Body
import retrofit2.http.POST

interface SpyGameApi2 {
    @POST("undercover/conf")
    suspend fun getTimeConfig(): HttpResult<SpyGameTimeConfigEntity>

    @POST("game/audio/conf")
    suspend fun getAudioConfig(): HttpResult<SpyGameAudioConfEntity>

    @POST("game/type/list")
    suspend fun getGameTypes(): HttpResult<ListEntity<GameEntity>>

    @POST("undercover/words/receive")
    suspend fun receiveWord(@Body param: HttpParam): HttpResult<SpyGameWordEntity>

    @POST("undercover/status")
    suspend fun getStatus(@Body param: HttpParam): HttpResult<SpyGameStatusInfoEntity>

    /**
     * Describe and vote carry only a String payload, unlike the other game calls, which return
     * typed entities.
     */
    @POST("undercover/describe")
    suspend fun describe(@Body param: HttpParam): HttpResult<String>

    @POST("undercover/vote")
    suspend fun vote(@Body param: HttpParam): HttpResult<String>

    @POST("undercover/start")
    suspend fun start(@Body param: HttpParam): HttpResult<SpyGameStartEntity>

    @POST("undercover/result")
    suspend fun getResult(@Body param: HttpParam): HttpResult<SpyGameResultEntity>
}
