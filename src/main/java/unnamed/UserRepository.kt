/*
 * Wraps the user info API for coroutines. Each suspend function builds HttpParam parameters from
 * its arguments and returns the API's HttpResult unchanged, leaving error handling to callers. The
 * API instance is read from ApiManager once, when the object is first used.
 */
package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserRtmInfoEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.self.BeautyViewInitConfig
import com.ixriza.xgq.http.ApiManager

object UserRepository {
    private val api = ApiManager.userInfoApi2

    suspend fun postDesc(desc: String): HttpResult<String> {
        val params = HttpParam.of("desc", desc).build()
        return api.applyCancellation(params)
    }

    suspend fun getUserRtmInfo(category: Int): HttpResult<UserRtmInfoEntity> {
        return api.getUserRtmInfo(HttpParam.of("category", category).build())
    }

    suspend fun getUserInfo(uId: Long): HttpResult<UserInfoEntity> {
        val params = HttpParam.of("uId", uId).build()
        return api.getUserInfo(params)
    }

    suspend fun getBeautyViewInitConfig(): HttpResult<BeautyViewInitConfig> {
        return api.getBeautyInitConfig()
    }

    /**
     * This sends the same uId parameter as getUserInfo, but to getAdditionalUserInfo.
     */
    suspend fun getUserInfoDetail(uId: Long): HttpResult<UserInfoEntity> {
        val param = HttpParam.of("uId", uId).build()
        return api.getAdditionalUserInfo(param)
    }
}
