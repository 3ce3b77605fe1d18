/*
 * Keeps guide and tip flags in a single lazily created BaseSp instance. Companion functions read
 * and write one fixed key per flag, so callers never touch the instance directly.
 */
package com.ixriza.xgq.sp

import com.ixriza.app.lib.storage.BaseSp

class AppGuideSp : BaseSp() {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * share one AppGuideSp.
         */
        private val lazyInstance = lazy { AppGuideSp() }
        fun getInstance(): AppGuideSp {
            return lazyInstance.value
        }

        // 房间左右滑新手引导
        fun isRoomSlide(): Boolean {
            return getInstance().getBoolean("key_room_slide")
        }

        fun setRoomSlide(isShow: Boolean) {
            getInstance().putBoolean("key_room_slide", isShow)
        }

        fun getUnder18TipsShowTime(): Long {
            return getInstance().getLong("under_18age_tips_dialog_show_time")
        }

        /**
         * Stores whatever Long the caller passes; this class neither checks nor interprets the
         * value.
         */
        fun setUnder18TipsShowTime(time: Long) {
            getInstance().putLong("under_18age_tips_dialog_show_time", time)
        }

        /**
         * Unlike isRoomSlide, the getters from here on pass false explicitly, so an unset key
         * reads as false.
         */
        fun isHomeMineStoreBackpack(): Boolean {
            return getInstance().getBoolean("home_mine_store_backpack", false)
        }

        fun setHomeMineStoreBackpack(value: Boolean) {
            getInstance().putBoolean("home_mine_store_backpack", value)
        }

        /** Whether the store's goods-use guide has been seen. */
        fun isShowStoreGoodsUseGuide(): Boolean {
            return getInstance().getBoolean("store_goods_use_guide", false)
        }

        fun setShowStoreGoodsUseGuide(isShow: Boolean) {
            getInstance().putBoolean("store_goods_use_guide", isShow)
        }

        fun isHomePlacard(): Boolean {
            return getInstance().getBoolean("home_placard", false)
        }

        fun setHomePlacard(isShow: Boolean) {
            getInstance().putBoolean("home_placard", isShow)
        }

    }
}
