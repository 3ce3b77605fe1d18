package unnamed

import android.content.Context
import com.bramelix.yingsi.core.bo.account.Captcha
import com.ixriza.xgq.stub.captcha.CaptchaService

/**
 * The human check asked for before a login or a code request when the system config sets
 * captchaSignIn / captchaReg. A solved check gives the Captcha that goes with the request.
 */
object CaptchaHelper {

    interface CaptchaCallback {
        fun onVerified(captcha: Captcha)

        fun onError()
    }

    @JvmStatic
    fun showCaptcha(context: Context, callback: CaptchaCallback) {
        CaptchaService.verify(context, object : CaptchaService.Listener {
            override fun onVerified(ticket: String, rand: String) {
                callback.onVerified(Captcha(ticket, rand))
            }

            override fun onFailed(message: String) {
                Logger3.log("captcha failed: $message")
                callback.onError()
            }
        })
    }
}
