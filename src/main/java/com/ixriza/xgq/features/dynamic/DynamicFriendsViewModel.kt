/*
 * Extends the circle info list model with a second request for fans masters, which runs on every
 * refresh load and is published through liveFansMasters for the fragment's header. Only refreshes
 * fetch it; loading further pages reloads the feed alone.
 */
package com.ixriza.xgq.features.dynamic

import androidx.lifecycle.MutableLiveData
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.dynamic.DynamicFansMasterEntity
import unnamed.CircleInfoListViewModel
import unnamed.CircleInfoRepository
import unnamed.FansRepository
import unnamed.RequestConfig2

class DynamicFriendsViewModel: CircleInfoListViewModel() {

    val liveFansMasters = MutableLiveData<List<DynamicFansMasterEntity>>()

    /**
     * Set when the feed should reload the next time the page is shown.
     */
    private var needRefresh = false

    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    /**
     * The fans master request runs after the base list load has been started.
     */
    override fun loadData(isRefresh: Boolean, isForceRefresh: Boolean) {
        super.loadData(isRefresh, isForceRefresh)
        if (isRefresh) {
            loadLiveFansMasters()
        }
    }

    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<CircleInfoItemEntity>> {
        // Passes lastError through to the repository call.
        return CircleInfoRepository.fetchCircleInfoList(lastError)
    }

    fun loadLiveFansMasters() {
        // Only a successful response replaces liveFansMasters, so a failed request keeps the
        // previous header list.
        httpRequest(
            { FansRepository.getFansMasters() },
            RequestConfig2.create(),
            onSuccess = {
                liveFansMasters.setValue(it.list)
            }
        )
    }
}
