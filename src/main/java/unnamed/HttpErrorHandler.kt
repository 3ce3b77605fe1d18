/*
 * Turns HTTP failures and business results into app-side effects. toHttpException maps any
 * Throwable to an HttpRequestException with a user-facing message. handleErrorCode reacts to
 * certain error codes before wrapping them. The other helpers store tokens, refresh user stats and
 * show server-sent dialogs. Login expiry clears login data, shows a toast and opens the login
 * screen, but only while a token is stored.
 */
package unnamed

import android.text.TextUtils
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.common.dialog.CommonHttpDialog
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.ui.activitys.home.MainActivity
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.features.debug.DebugUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmStatic
import org.json.JSONException

object HttpErrorHandler {

    @JvmStatic
    fun saveToken(token: String?) {
        if (!TextUtils.isEmpty(token)) {
            val loginSp = LoginSp.getInstance()
            // The token is written only when it differs, so a repeated token leaves storage
            // untouched.
            if (!TextUtils.equals(token, loginSp.token)) {
                loginSp.token = token
            }
        }
    }

    /**
     * IO, Json 数据解析, 请求取消等异常转换为 HttpRequestException
     */
    @JvmStatic
    fun toHttpException(e: Throwable?): HttpRequestException {
        UmengAnalytics.reportThrowableWithType(e, "http异常")
        e?.printStackTrace()
        // An existing HttpRequestException is returned as is and keeps its server code; every
        // other throwable becomes code -1001.
        if (e is HttpRequestException) {
            UmengAnalytics.reportThrowableWithType(e, "HttpRequestException")
            DebugUtils.log("code=${e.code}, msg=${e.message}")
            return e
        }

        val msg = when {
            // Parse errors are tested before IOException because Gson's MalformedJsonException
            // extends IOException and would otherwise get the network message.
            e is JSONException || e is JsonParseException || e is MalformedJsonException -> {
                "数据解析异常"
            }
            e is IOException -> {
                "网络异常，请查证"
            }

            e is CancellationException -> {
                "内部异常-请求取消"
            }

            else -> "内部错误"
        }

        UmengAnalytics.reportThrowableWithType(e, msg)
        return HttpRequestException(-1001, msg)
    }

    /**
     * http 业务异常错误码处理
     *
     * @param result http业务处理后的bo
     */
    @JvmStatic
    fun <T> handleErrorCode(result: HttpResult<T>): HttpRequestException {
        val errCode = result.errcode
        val errorMsg = result.errmsg
        when (errCode) {
            100011, 200001 -> {
                handleLoginExpired()
            }

            200203 -> {
                if (!AccountApi.isLogin()) {
                    LoginSp.getInstance().token = ""
                }
            }
            200305 -> {
                handleLoginExpired()
            }
        }
        return HttpRequestException(errCode, errorMsg)
    }

    /**
     * http业务处理Event事件
     *
     * @param result httpBo
     */
    @JvmStatic
    fun <T> handleStatChange(result: HttpResult<T>) {
        val errCode = result.errcode
        // A missing event or any statChange other than 1 skips the refresh.
        if (result.event?.statChange == 1) {
            UserApi.refreshUserInfoStat()
        }
    }

    /**
     * http业务处理，sysWindow
     *
     * @param result
     */
    @JvmStatic
    fun <T> showSysWindow(result: HttpResult<T>) {
        if (result.sysWindow != null) {
            // With no top activity, the dialog is dropped rather than queued.
            val activity = ActivityTracker.helper.topActivity
            if (activity != null) {
                CommonHttpDialog(activity, result.sysWindow).show()
            }
        }
    }

    @JvmStatic
    fun handleLoginExpired() {
        // An empty token means there is no session, so no toast, navigation or push logout
        // happens.
        if (!TextUtils.isEmpty(LoginSp.getInstance().token)) {
            AccountApi.clearLoginData()

            ToastUtils.showAppToast("登录失效,请重新登录")
            MainActivity.navigator.navigateToLogin()

            JPushHelper.onUserLogout()
        }
    }
}
