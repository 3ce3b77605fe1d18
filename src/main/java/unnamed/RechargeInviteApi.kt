package unnamed

import com.bramelix.yingsi.core.bo.activity.InviteUserActivity2Entity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.recharge.FirstRechargeContentEntity

import retrofit2.http.Body
import rx.Observable
import retrofit2.http.POST

/**
 * Only getFirstRechargeContent suspends and sends no body. inviteFriend is not suspend, returns an
 * Observable, and accepts a null body.
 */
interface RechargeInviteApi {

    /**
     * 邀請好友
     */
    @POST("activity/invite/friend")
    fun inviteFriend(@Body param: HttpParam?): Observable<HttpResult<InviteUserActivity2Entity>>

    /**
     * 首充内容
     */
    @POST("pay/price/initial/list")
    suspend fun getFirstRechargeContent(): HttpResult<FirstRechargeContentEntity>
}
