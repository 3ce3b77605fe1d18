/*
 * Stores per-user beauty settings in a preferences file whose name is the base default name with
 * the uid appended, so each account has its own file. The companion resolves the store for the
 * logged-in uid and reads or writes one parcelable BeautyAppConfig under a fixed key.
 */
package unnamed

import com.bramelix.yingsi.core.bo.BeautyAppConfig
import com.ixriza.app.lib.storage.BaseSp

class BeautySp(private val uid: Long) : BaseSp() {

    override fun getDefaultFileName(): String {
        return super.getDefaultFileName() + uid
    }

    companion object {
        private const val KEY_BEAUTY_APP_CONFIG = "BEAUTY_APP_CONFIG"

        private var instance: BeautySp? = null

        @get:Synchronized
        val orCreateSp: BeautySp
            get() {
                // The held instance is returned only while its uid equals the current login uid;
                // otherwise a store for the current uid is built, so a switched account does not
                // read the previous user's file.
                instance?.let {
                    if (it.uid == UserUtils.getLoginUid()) {
                        return it
                    }
                }
                return BeautySp(UserUtils.getLoginUid())
            }

        var beautyAppConfig: BeautyAppConfig?
            get() = orCreateSp.getParcelable(
                KEY_BEAUTY_APP_CONFIG,
                BeautyAppConfig::class.java
            )
            set(beautyAppConfig) {
                orCreateSp.putParcelable(KEY_BEAUTY_APP_CONFIG, beautyAppConfig)
            }

    }
}
