/*
 * Persists per-permission Long values under fixed keys in a lazily created BaseSp singleton; the
 * notification value reads back as 0 until it is set.
 */
package com.ixriza.xgq.sp

import com.ixriza.app.lib.storage.BaseSp

class PermissionSp : BaseSp() {

    companion object {

        /**
         * Created on the first getInstance call and shared by every companion function afterwards.
         */
        private val lazyInstance = lazy { PermissionSp() }
        fun getInstance(): PermissionSp {
            return lazyInstance.value
        }

        fun getPostNotificationsDisallowTime(): Long{
            return getInstance().getLong("post_notifications_disallow_time", 0)
        }

        fun setPostNotificationsDisallowTime(value: Long) {
            getInstance().putLong("post_notifications_disallow_time", value)
        }

        fun setAccessCoarseLocationDisallowTime(value: Long) {
            getInstance().putLong("access_coarse_location_disallow_time", value)
        }
    }
}
