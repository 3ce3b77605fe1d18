/*
 * Suspend wrappers around the self-user service for profile, upload settings and the virtual
 * account. Each call asserts the service result with !!, so a null response reaches the caller as
 * a NullPointerException. Upload settings are requested by file extension.
 */
package unnamed

import com.ixriza.xgq.http.ApiManager

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.cos.UploadConfigEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.self.SelfVirtualAccount

object UploadApi {

    private val api: UserService = ApiManager.userSelfApi

    suspend fun getUserInfo(): HttpResult<UserInfoEntity> {
        return api.fetchSelfInfo()!!
    }

    fun getFileExtensions(fileList: List<String>): List<String> {
        return fileList.map { getFileExtension(it) }
    }

    /**
     * 根据文件路径获取文件后缀
     */
    fun getFileExtension(filepath: String): String {
        // Takes the text after the last dot: "a/b.jpg" gives "jpg"; with no dot lastIndexOf
        // returns -1, so "README" comes back whole.
        return filepath.substring(filepath.lastIndexOf(".") + 1)
    }

    /**
     * 获取云信息
     */
    suspend fun getUploadConfigs(filePaths: List<String>): HttpResult<ListEntity<UploadConfigEntity>> {
        return requestUploadConfig(17, getFileExtensions(filePaths))
    }

    suspend fun requestUploadConfig(type: Int, extList: List<String>): HttpResult<ListEntity<UploadConfigEntity>> {
        // Only types 1 through 17 are accepted; 0 or 18 throws before any request is built.
        if (1 > type || type >= 18) {
            throw IllegalArgumentException("参数:type 有误 ")
        }
        extList.checkNotEmpty("extList")
        val param = HttpParam.of("type", type).putObject("extList", extList).build()
        return api.fetchUploadConfig(param)!!
    }

    suspend fun getSelfVirtualAccount(): HttpResult<SelfVirtualAccount> {
        return api.fetchVirtualAccount()!!
    }
}
