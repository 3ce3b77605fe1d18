/*
 * Wraps the Umeng SDK: one-time setup, manual page tracking keyed by fragment class name, custom
 * crash logs and sign-in tracking. Null fragments and throwables are ignored.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash
import kotlin.jvm.JvmStatic

object UmengAnalytics {
    @JvmStatic
    fun initUmeng(context: Context) {
        UMConfigure.setLogEnabled(false)

        UMConfigure.init(
            context,
            AppKeyHolder.getAppKey(),
            ChannelUtils.getChannel(context),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )

        //设置页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)

        //设置之后，SDK会以进程为单位进行日志上传。
        UMConfigure.setProcessEvent(true)
    }

    /**
     * Because initUmeng sets manual page mode, each onPageStart should be matched by an onPageEnd
     * for the same fragment class.
     */
    @JvmStatic
    fun onPageEnd(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        MobclickAgent.onPageEnd(fragment.javaClass.getSimpleName())
    }

    @JvmStatic
    fun onPageStart(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        MobclickAgent.onPageStart(fragment.javaClass.getSimpleName())
    }

    @JvmStatic
    fun generateCustomLog(msg: String, type: String) {
        UMCrash.generateCustomLog(msg, type)
    }

    @JvmStatic
    fun reportThrowable(e: Throwable?) {
        if (e == null) {
            return
        }
        val msg = e.message
        // Passes the exception's message, which may be null, as the second argument;
        // reportThrowableWithType passes the caller's type there instead.
        UMCrash.generateCustomLog(e, msg)
    }

    @JvmStatic
    fun reportThrowableWithType(e: Throwable?, type: String) {
        if (e == null) {
            return
        }
        UMCrash.generateCustomLog(e, type)
    }

    @JvmStatic
    fun onProfileSignIn(uId: Long) {
        // The numeric id is sent as its decimal string.
        MobclickAgent.onProfileSignIn(uId.toString())
    }
}
