/*
 * Loads a user's wish list and submits wish changes. refreshWishes records the user id and reloads
 * through loadDataFromNetwork, which also publishes whether editing is allowed. setWish sends the
 * first three items as one WishSetParam, with one request in flight at a time. On completion it
 * fires finishEvent and reloads if the list is observed.
 */
package com.ixriza.xgq.features.wish

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.wish.WishEntity
import kotlinx.coroutines.Job
import unnamed.isSuccess
import unnamed.RequestConfig2
import unnamed.SingleLiveEvent
import unnamed.StateLiveData
import unnamed.WishRepository

class WishViewModel : BaseListViewModel<WishEntity>(){
    var wishUserId: Long = 0

    var setWishJob: Job? = null;

    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<WishEntity>> {
        val result = WishRepository.getWishList(wishUserId)!!
        val data = result.data
        if (result.isSuccess()) {
            val wishList = data.list
            // An isEdit of 1 means editable; any other value, including 0, gives false.
            editStatus.update(if (data.isEdit == 1) true else false)
            return result.copyWithData(data.copyWithList(wishList))
        }
        // On failure the data goes back unchanged and editStatus keeps its previous value.
        return result.copyWithData(result.data)
    }

    fun refreshWishes(wishUserId: Long) {
        this.wishUserId = wishUserId;
        loadData(true)
    }

    fun setWish(wishUserId: Long, items: List<WishAdapterItem>) {
        // While a request is still active, further calls return immediately and are dropped.
        if (setWishJob?.isActive == true) {
            return
        }
        // Missing slots use the placeholder, so two items leave gIdThree and gIdThreeNum at 0.
        val item1 = if (items.size > 0) items[0] else WishAdapterItem.empty
        val item2 = if (1 < items.size) items[1] else WishAdapterItem.empty
        val item3 = if (2 < items.size) items[2] else WishAdapterItem.empty

        val param = WishSetParam(wishUserId, item1.getGId(), item1.getNum(), item2.getGId(), item2.getNum(), item3.getGId(), item3.getNum())
        setWishJob = httpRequest(
            loader = {
                WishRepository.setWish(param)!!
            },
            config = RequestConfig2.create()
        ) {
            onSetWishDone(it)
        }
    }

    fun onSetWishDone(res: String) {
        finishEvent.setValue(Unit)
        // Reloads only while the list has observers.
        if (listLiveData.hasObservers()) {
            refreshWishes(wishUserId)
        }
    }

    val editStatus = StateLiveData<Boolean>()

    val finishEvent = SingleLiveEvent<Unit> ()
}
