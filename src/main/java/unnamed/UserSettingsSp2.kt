/*
 * A per-user preference store built on BaseSp. One cached instance is bound to the logged-in uid
 * from UserInfoSp, and its file name ends with that uid, so each account keeps separate settings.
 * The companion getters and setters all go through getSharedInstance, which replaces the instance
 * when the uid changes. clearAll wipes the stored data and drops the cached instance, so the next
 * access builds a fresh one.
 */
package unnamed

import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.storage.BaseSp

/**
 * Preference 包装类
 *
 */
class UserSettingsSp2 private constructor(private val userId: Long) : BaseSp() {

    /**
     * The stored values are cleared through the current instance before the cached reference is
     * dropped, and only then is the in-memory cache cleared.
     */
    override fun clearAll() {
        super.clearAll()
        instance = null
        clearMemoryCache()
    }

    /**
     * For example, a base name B and userId 42 give the file name B42, so switching accounts
     * switches files.
     */
    override fun getDefaultFileName(): String {
        return super.getDefaultFileName() + userId
    }

    companion object {
        private var instance: UserSettingsSp2? = null

        fun getSharedInstance(): UserSettingsSp2 {
            synchronized(this) {
                // A new instance is built when none is cached or the logged-in uid no longer
                // matches. For example, a cached 42 with current uid 7 yields a fresh instance for
                // 7, and the old one is replaced without being cleared.
                if (instance == null || instance!!.userId != UserInfoSp.getInstance().uid.toLong()) {
                    synchronized(this) {
                        instance = UserSettingsSp2(UserInfoSp.getInstance().uid.toLong())
                    }
                }
                return instance!!
            }
        }

        fun isNotifyApplySingleLive(): Boolean {
            return getSharedInstance().getBoolean(
                "notify_apply_single_live",
                true
            )
        }

        fun isPersonalizationRecommend(): Boolean {
            return getSharedInstance().getBoolean(
                "personalization_recommend",
                false
            )
        }


        /**
         * Whether the fate list may place a virtual (VIP sales) user among the first rows.
         * Defaults to true when unset.
         */
        fun isVirtualUserEnabled(): Boolean {
            return getSharedInstance().getBoolean(
                "virtual_user_enabled",
                true
            )
        }

        /**
         * getInt is called here without a default, so an unset key yields whatever BaseSp.getInt
         * returns in that case.
         */
        fun getRoomAutoShowAnnouncementCount(): Int {
            return getSharedInstance().getInt(
                "room_auto_show_announcement_count"
            )
        }


        fun getUploadAvatarTipCount(): Int {
            return getSharedInstance().getInt(
                "tips_user_upload_avatar_count"
            )
        }


        fun setNotifyApplySingleLive(notifyApplySingleLive: Boolean) {
            getSharedInstance().putBoolean(
                "notify_apply_single_live",
                notifyApplySingleLive
            )
        }

        fun setPersonalizationRecommend(personalizationRecommend: Boolean) {
            getSharedInstance().putBoolean(
                "personalization_recommend",
                personalizationRecommend
            )
        }


        fun setRoomAutoShowAnnouncementCount(count: Int) {
            getSharedInstance().putInt(
                "room_auto_show_announcement_count",
                count
            )
        }


        fun setUploadAvatarTipCount(count: Int) {
            getSharedInstance().putInt(
                "tips_user_upload_avatar_count",
                count
            )
        }

        /**
         * Does nothing when no instance is cached; otherwise clearAll also sets instance back to
         * null.
         */
        fun clearInstance() {
            if (instance != null) {
                instance!!.clearAll()
            }
        }
    }
}
