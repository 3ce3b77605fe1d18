package unnamed

import com.bramelix.yingsi.core.bo.mine.SignInDataEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.http.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Today's sign-in state, from the same endpoint the sign-in dialog reads (MineApi.getSignInData).
 */
object SignInRepository {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchSignInData(): HttpResult<SignInDataEntity> = withContext(Dispatchers.IO) {
        ApiManager.signinApi.request(HttpParam.Builder().build()).toBlocking().first() as HttpResult<SignInDataEntity>
    }
}
