/*
 * Keeps the room's gift list in memory and refreshes it from RoomRequests using the uid from
 * RoomManager's current room info and the controller's lastSyncTime. loadGiftList skips the
 * request when there is no controller, the uid is not positive, or a request is still running. A
 * successful response replaces the stored list, preloads its items when the list is non-empty, and
 * passes the data to GiftListManager. The loader registers itself on the host lifecycle when it is
 * built.
 */
package com.ixriza.xgq.features.room.manager

import com.bramelix.yingsi.core.bo.GiftItemListV2
import unnamed.ApiCallback
import unnamed.GiftListManager
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.RoomController
import unnamed.hostLifecycle
import unnamed.lastSyncTime
import unnamed.RoomRequests
import unnamed.ListUtils
import unnamed.GiftPreloader

class GiftListLoader(roomStatus: RoomController?) : DefaultLifecycleObserver {
    private var giftList: GiftItemListV2? = null
    private var requestingGiftList: Boolean = false
    private val roomStatus: RoomController? = roomStatus

    init {
        roomStatus?.hostLifecycle?.addObserver(this)
    }

    fun getGiftList(): GiftItemListV2? {
        return giftList
    }

    fun setGiftList(giftList: GiftItemListV2?) {
        this.giftList = giftList
    }

    fun loadGiftList() {
        // With no controller there is no lastSyncTime to send, so nothing is requested.
        val helper = roomStatus ?: return
        val room = RoomManager.getInstance().roomStart
        // A missing room or room info becomes -1, so it is rejected by the same check that rejects
        // zero.
        val uid: Int = room?.roomInfo?.getuId() ?: -1
        if (uid <= 0) {
            return
        }

        // This flag stops overlapping requests. It is set before the call and cleared in onSuccess and onError.
        if (requestingGiftList) {
            return
        }

        requestingGiftList = true
        RoomRequests.getUserGiftList(uid, helper.lastSyncTime, object : ApiCallback<GiftItemListV2> {
            override fun onSuccess(code: Int, message: String, data: GiftItemListV2?) {
                requestingGiftList = false
                // The list is replaced even when data is null, so a null success clears any list
                // loaded earlier.
                setGiftList(data)
                data?.let {
                    val list = it.allList
                    if (ListUtils.isNotEmpty(list)) {
                        GiftPreloader.getInstance().preload(list)
                    }
                }
                // This runs on every success, including one with null data.
                GiftListManager.getInstance().cacheGiftsById(data)
            }

            override fun onError(throwable: Throwable) {
                // On error the previously stored list is kept, and only the flag is reset so the
                // next call can try again.
                requestingGiftList = false
            }
        })
    }
}
