/*
 * Holds store UI state and a cached balance in a lazily created BaseSp singleton, exposed through
 * companion getters and setters with fixed keys. reset calls clearAll on that same instance.
 */
package com.ixriza.xgq.sp

import com.ixriza.app.lib.storage.BaseSp

class StoreSp : BaseSp() {

    companion object {

        private val lazyInstance = lazy { StoreSp() }
        fun getInstance(): StoreSp {
            return lazyInstance.value
        }

        // 商店是否显示“小红点”
        fun isStoreShowRedPoint(): Boolean {
            // Defaults to true, so the red point shows until something stores false.
            return getInstance().getBoolean("store_show_red_point", true)
        }

        fun setStoreShowRedPoint(isShow: Boolean) {
            getInstance().putBoolean("store_show_red_point", isShow)
        }

        // 是否有新物品的购买
        fun isStoreBuyNewGoods(): Boolean {
            return getInstance().getBoolean("store_is_buy_new_goods", false)
        }

        fun setStoreBuyNewGoods(isNew: Boolean) {
            getInstance().putBoolean("store_is_buy_new_goods", isNew)
        }

        // 商店余额
        fun setStoreBalance(balance: Int) {
            getInstance().putInt("store_balance", balance)
        }
        fun getStoreBalance(): Int {
            // Reads 0 when no balance has been stored.
            return getInstance().getInt("store_balance", 0)
        }

        fun reset() {
            getInstance().clearAll()
        }
    }
}
