/*
 * Declares the circle endpoints: feed lists, post detail, likes and likers, floors, red-packet
 * details, gifts, comments and replies, topics, banners, publishing and user notices. Callers fill
 * an HttpParam for each call. Most methods hand back the HttpResult through an RxJava 1 stream,
 * while getFriendCirclesPage and getCircleDetail are suspend functions that must run in a
 * coroutine. Most methods declare the data nullable, so the compiler forces a check before use,
 * though a few, such as getSelfCircles, do not. Two methods share the circle/friend/list path but
 * read it into different response types.
 */
package unnamed

import rx.Observable
import com.bramelix.yingsi.core.bo.home.CircleBannerDataEntity
import com.bramelix.yingsi.core.bo.home.CircleGiftInfoDataEntity
import com.bramelix.yingsi.core.bo.home.CircleInfoDataEntity
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.bramelix.yingsi.core.bo.home.CircleLikeResultDataEntity
import com.bramelix.yingsi.core.bo.home.CircleTopicDataEntity
import com.bramelix.yingsi.core.bo.home.OneOnOneAdDataEntity
import com.bramelix.yingsi.core.bo.home.WeiTuJoinFloorDataEntity
import com.bramelix.yingsi.core.bo.home.YsLikeDataEntity
import com.bramelix.yingsi.core.bo.redpocket.RedPocketDetailList
import com.bramelix.yingsi.core.bo.mine.ReleaseCircleDataEntity
import com.bramelix.yingsi.core.bo.mine.UserNoticeDataEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentDeleteResultEntity
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentReleaseResultEntity

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints. Every call is a POST with an HttpParam body. Non-suspend calls return an Observable
 * wrapper.
 */
interface CircleApi {

    /**
     * 推荐列表
     */
    @POST("circle/recommend/list")
    fun getRecommendCircles(@Body param: HttpParam): Observable<HttpResult<CircleInfoDataEntity?>>

    /**
     * Returns the same CircleInfoDataEntity as the other feed lists but without the nullable
     * marker, so callers are not made to check data.
     */
    @POST("circle/self/list")
    fun getSelfCircles(@Body param: HttpParam): Observable<HttpResult<CircleInfoDataEntity>>

    /**
     * Despite the name, the response uses the same CircleInfoDataEntity type as the feed lists.
     */
    @POST("circle/user/list")
    fun getCircleUsers(@Body param: HttpParam): Observable<HttpResult<CircleInfoDataEntity?>>

    /**
     * Same path as getFriendCirclesPage; here the data is read as CircleInfoDataEntity through an
     * Observable.
     */
    @POST("circle/friend/list")
    fun getFriendCircles(@Body param: HttpParam): Observable<HttpResult<CircleInfoDataEntity?>>

    /** Body: cId, the post; mediaKey; keyword, a part of a nickname; next, the paging cursor. Users who liked the post. */
    @POST("circle/like/user/list")
    fun getLikeUsers(@Body param: HttpParam): Observable<HttpResult<YsLikeDataEntity?>>

    /** Body: cId, the post; next, the paging cursor. The floors (participations) of the post. */
    @POST("circle/join/floor/list")
    fun getJoinFloors(@Body param: HttpParam): Observable<HttpResult<WeiTuJoinFloorDataEntity?>>

    /** Body: cId, the post; next, the paging cursor. Who received the post's red packet, and how much. */
    @POST("circle/pack/detail/list")
    fun getPackDetails(@Body param: HttpParam): Observable<HttpResult<RedPocketDetailList?>>

    /**
     * Same path as getFriendCircles, but the data is read as a ListEntity of CircleInfoItemEntity.
     * A non-2xx response is thrown as an HttpException rather than returned.
     */
    @POST("circle/friend/list")
    suspend fun getFriendCirclesPage(@Body param: HttpParam): HttpResult<ListEntity<CircleInfoItemEntity>>

    /**
     * Returns one CircleInfoItemEntity rather than a list, and as a suspend call it reports HTTP
     * and network failures by throwing.
     */
    @POST("circle/desc/view")
    suspend fun getCircleDetail(@Body param: HttpParam): HttpResult<CircleInfoItemEntity>

    /**
     * 标记圈子已阅读
     */
    @POST("circle/show/read")
    fun markCircleRead(@Body param: HttpParam): Observable<HttpResult<String?>>

    /**
     * 圈子点赞
     */
    @POST("circle/like")
    fun likeCircle(@Body param: HttpParam): Observable<HttpResult<CircleLikeResultDataEntity?>>

    /**
     * 圈子送礼列表
     */
    @POST("circle/gift/list")
    fun getCircleGifts(@Body param: HttpParam): Observable<HttpResult<CircleGiftInfoDataEntity?>>

    /**
     * 删除圈子
     */
    @POST("circle/delete")
    fun deleteCircle(@Body param: HttpParam): Observable<HttpResult<String?>>

    /**
     * 发布圈子
     */
    @POST("circle/release")
    fun releaseCircle(@Body param: HttpParam): Observable<HttpResult<CircleInfoItemEntity?>>

    /**
     * 回复评论
     */
    @POST("circle/comment/reply")
    fun replyComment(@Body param: HttpParam): Observable<HttpResult<DynamicCommentReleaseResultEntity?>>

    /**
     * 获取圈子banner
     */
    @POST("banner/list")
    fun getCircleBanners(@Body param: HttpParam): Observable<HttpResult<CircleBannerDataEntity?>>

    /**
     * 获取房间banner
     */
    @POST("banner/list/room")
    fun getRoomBanners(@Body param: HttpParam): Observable<HttpResult<OneOnOneAdDataEntity>>

    /**
     * 获取发布圈子参数
     */
    @POST("circle/release/get")
    fun getReleaseCircleInfo(@Body param: HttpParam): Observable<HttpResult<ReleaseCircleDataEntity?>>

    /**
     * 圈子导航
     */
    @POST("circle/nav/topic/list")
    fun getNavTopics(@Body param: HttpParam): Observable<HttpResult<CircleTopicDataEntity?>>

    /**
     * 获取话题
     */
    @POST("circle/topic/list")
    fun getTopics(@Body param: HttpParam): Observable<HttpResult<CircleTopicDataEntity?>>

    /**
     * 获取所有话题
     */
    @POST("circle/all/topic/list")
    fun getAllTopics(@Body param: HttpParam): Observable<HttpResult<CircleInfoDataEntity?>>

    /**
     * 删除评论
     */
    @POST("circle/comment/delete")
    fun deleteComment(@Body param: HttpParam): Observable<HttpResult<DynamicCommentDeleteResultEntity?>>

    /**
     * 发布评论
     */
    @POST("circle/comment/release")
    fun releaseComment(@Body param: HttpParam): Observable<HttpResult<DynamicCommentReleaseResultEntity?>>

    /**
     * Notices for the user; the path sits outside the circle/ prefix but shares this interface.
     */
    @POST("user/notice/list")
    fun getUserNotices(@Body param: HttpParam): Observable<HttpResult<UserNoticeDataEntity?>>
}
