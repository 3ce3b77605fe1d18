/*
 * Declares Retrofit POST endpoints for the signed-in user: upload storage configuration, own
 * profile, and own virtual account. Each call is a suspend function that returns a nullable
 * HttpResult wrapper, and only the upload call sends an HttpParam body.
 */
package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.cos.UploadConfigEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.self.SelfVirtualAccount
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {

    /**
     * 获取上传配置
     */
    @POST("self/storage/url")
    suspend fun fetchUploadConfig(@Body params: HttpParam): HttpResult<ListEntity<UploadConfigEntity>>?

    /**
     * 获取用户信息
     */
    @POST("self/info")
    suspend fun fetchSelfInfo(): HttpResult<UserInfoEntity>?

    /**
     * 获取自己的虚拟账号信息
     */
    @POST("self/virtual/account")
    suspend fun fetchVirtualAccount(): HttpResult<SelfVirtualAccount>?

}
