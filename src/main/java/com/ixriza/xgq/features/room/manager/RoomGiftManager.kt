/*
 * Loads the gift list for the current room's uId, keeps it for the getter, and passes it to a
 * preloader and a by-id cache. The uId comes from RoomManager, while the sync time comes from the
 * controller given here. The request runs only when the controller exists and the uId is positive.
 * The requesting flag blocks repeat requests and is cleared only on failure. Lifecycle callbacks
 * only delegate to the superclass.
 */
package com.ixriza.xgq.features.room.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramelix.yingsi.core.bo.GiftItemListV2
import unnamed.CollectionUtils
import unnamed.ApiCallback
import unnamed.GiftListManager
import unnamed.GiftPreloader
import unnamed.RoomController
import unnamed.hostLifecycle
import unnamed.lastSyncTime
import unnamed.RoomRequests

/**
 * 房间礼物管理器
 *     desc   : 负责房间内礼物数据的加载、管理和分发
 */
class RoomGiftManager(private val roomStatus: RoomController?) : DefaultLifecycleObserver {

    // 礼物列表
    private var giftList: GiftItemListV2? = null

    // 是否已发起请求（仅在失败时重置）
    private var requesting = false

    /**
     * 初始化
     */
    init {
        roomStatus?.hostLifecycle?.addObserver(this)
    }

    /**
     * 加载礼物列表
     * 从服务器获取最新礼物数据
     */
    fun loadGiftList() {
        val presenter = roomStatus ?: return

        // A missing room or room info maps to -1, which the next check rejects just as it rejects
        // zero or negative ids.
        val userId = RoomManager.getInstance().roomStart?.roomInfo?.getuId() ?: -1

        if (userId <= 0) {
            return
        }

        // The flag is cleared only in onFailure. After one success, later calls return here and the
        // list is not loaded again by this instance.
        if (requesting) {
            return
        }

        requesting = true

        // getGiftList returns null until onSuccess runs, and a response replaces any value set
        // earlier through setGiftList.
        RoomRequests.getUserGiftList(userId, presenter.lastSyncTime, object : ApiCallback<GiftItemListV2> {
            override fun onSuccess(code: Int, message: String, data: GiftItemListV2?) {
                // A null payload on success still replaces the earlier list and is still handed to
                // cacheGiftsById.
                giftList = data

                // 缓存礼物数据
                if (data != null) {
                    val gifts = data.allList
                    if (CollectionUtils.isNotEmpty(gifts)) {
                        // Preloading is skipped for an empty list, while caching below still runs.
                        GiftPreloader.getInstance().preload(gifts)
                    }
                }

                // 更新礼物存储
                GiftListManager.getInstance().cacheGiftsById(data)
            }

            override fun onFailure(error: Throwable) {
                // Clearing the flag lets a later loadGiftList call send a new request; giftList
                // keeps its previous value.
                requesting = false
            }
        })
    }

    /**
     * 获取礼物列表
     */
    fun getGiftList(): GiftItemListV2? {
        return giftList
    }

    /**
     * 设置礼物列表
     */
    fun setGiftList(giftList: GiftItemListV2?) {
        this.giftList = giftList
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
