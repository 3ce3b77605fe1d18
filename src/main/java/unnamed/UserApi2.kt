/*
 * Retrofit declarations for user endpoints. Callers build the HttpParam bodies and unwrap each
 * HttpResult, and the payload type differs by endpoint.
 */
package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserRtmInfoEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.self.BeautyViewInitConfig

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every endpoint is a suspending POST returning HttpResult. getBeautyInitConfig sends no body.
 */
interface UserApi2 {

    /**
     * This call and getAdditionalUserInfo both decode into UserInfoEntity, so both results are
     * read through the same type. applyCancellation's payload is a plain String.
     */
    @POST("user/info")
    suspend fun getUserInfo(@Body params: HttpParam): HttpResult<UserInfoEntity>

    /**
     * 申请注销
     */
    @POST("user/apply/cancellation")
    suspend fun applyCancellation(@Body params: HttpParam): HttpResult<String>

    /**
     * 获取rtm信息
     */
    @POST("self/rtm/info")
    suspend fun getUserRtmInfo(@Body param: HttpParam): HttpResult<UserRtmInfoEntity>

    /**
     * 获取美颜初始化数据配置
     */
    @POST("user/beauty/init/conf")
    suspend fun getBeautyInitConfig(): HttpResult<BeautyViewInitConfig>

    /**
     * 获取用户补充信息
     */
    @POST("user/info/additional")
    suspend fun getAdditionalUserInfo(@Body params: HttpParam): HttpResult<UserInfoEntity>

}
