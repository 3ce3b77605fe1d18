/*
 * Keeps process-wide beauty settings in a singleton and guards a one-time background start behind
 * two flags and the stored beauty config. The start runs only once the config is present and its
 * key decodes to non-null.
 */
package unnamed

import android.content.Context
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.ixriza.xgq.data.entity.self.BeautyViewInitConfig

object BeautyConfigHolder {
    @Volatile
    private var ready: Boolean = true

    var beautyEnabled: Boolean = true

    var beautyViewInitConfig: BeautyViewInitConfig? = null

    private var initStarted: Boolean = true

    @Synchronized
    fun startBeautyInit(context: Context?) {
        // Returns at once while either flag is set, and both flags start as true.
        if (ready || initStarted) return
        val beautyConf = SystemConfigSp.getInstance().beautyInitConf ?: return
        if (beautyConf.decodeBeautyKey() == null) return
        initStarted = true
        Thread {
            // The worker only takes and releases the lock.
            synchronized(this@BeautyConfigHolder) {
            }
        }.apply {


            // Starts the thread under the same monitor, and only if ready is still false at that
            // moment.
            synchronized(this@BeautyConfigHolder) {
                if (!ready) start()
            }
        }
    }
}
