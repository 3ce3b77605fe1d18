package unnamed

import rx.Observable
import com.bramelix.yingsi.core.bo.home.BlindDateRoomDataEntity
import com.bramelix.yingsi.core.bo.home.RecommendHotUserDataEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints for room lists. Each POST sends its HttpParam as the request body and wraps
 * the HttpResult in Observable.
 */
interface RoomListApi {
    @POST("pop/make/friends/room/list")
    fun getMakeFriendsRooms(@Body param: HttpParam): Observable<HttpResult<BlindDateRoomDataEntity>>

    @POST("pop/talk/marriage/room/list")
    fun getMarriageRooms(@Body param: HttpParam): Observable<HttpResult<BlindDateRoomDataEntity>>

    @POST("pop/blinddate/room/list")
    fun getBlindDateRooms(@Body param: HttpParam): Observable<HttpResult<BlindDateRoomDataEntity>>

    @POST("pop/blinddate/room/more")
    fun getBlindDateRoomsMore(@Body param: HttpParam): Observable<HttpResult<BlindDateRoomDataEntity>>

    @POST("pop/multiuser/room/list")
    fun getMultiUserRooms(@Body param: HttpParam): Observable<HttpResult<BlindDateRoomDataEntity>>

    @POST("pop/private/room/list")
    fun getPrivateRooms(@Body param: HttpParam): Observable<HttpResult<BlindDateRoomDataEntity>>

    @POST("pop/zhibo/room/list")
    fun getLiveRooms(@Body param: HttpParam): Observable<HttpResult<BlindDateRoomDataEntity>>

    /**
     * Suspend endpoints return the HttpResult directly instead of through Observable. This one sends no
     * body.
     */
    @POST("pop/apply/recommend/user")
    suspend fun applyRecommendUser(): HttpResult<String>


    @POST("pop/recommend/room/list")
    fun getRecommendRooms(@Body param: HttpParam): Observable<HttpResult<BlindDateRoomDataEntity>>

    /**
     * Unlike the room lists, this returns hot-user data rather than BlindDateRoomDataEntity.
     */
    @POST("pop/recommend/user/list")
    suspend fun getRecommendUsers(@Body param: HttpParam): HttpResult<RecommendHotUserDataEntity>
}
