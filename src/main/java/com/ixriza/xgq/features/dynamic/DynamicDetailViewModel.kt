/*
 * Loads one circle content item by ctrId. The same response feeds two consumers: the item is
 * published on circleInfoLiveData, and its payload becomes the comment list for the base list
 * loading. loadDetail must store the id before loadData starts, since the network call reads it.
 */
package com.ixriza.xgq.features.dynamic

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentEntity
import com.ixriza.xgq.http.ApiManager
import unnamed.StateLiveData
import unnamed.isSuccess

class DynamicDetailViewModel : BaseListViewModel<DynamicCommentEntity>() {
    private var ctrId = 0L

    private val apiService = ApiManager.circleApi

    private val circleInfoLiveData = StateLiveData<CircleInfoItemEntity>()

    fun getCircleInfoLiveData(): StateLiveData<CircleInfoItemEntity> {
        return circleInfoLiveData
    }


    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<DynamicCommentEntity>> {
        // Sends lastError as "next", with a fallback when it is null, together with the stored
        // ctrId.
        val params = HttpParam.Builder().putString("next", lastError ?: "")
            .putLong("ctrId", ctrId).build()

        return apiService.getCircleDetail(params).also {
            if (it.isSuccess()) {
                // Set only on success, so a failed load leaves the header's last value unchanged.
                circleInfoLiveData.setValue(it.data)
            }
        }.let { it.copyWithData<ListEntity<DynamicCommentEntity>>(it.data ?: ListEntity()) }
    }

    fun loadDetail(firstLoad: Boolean, isRefresh: Boolean, ctrId: Long) {
        // ctrId must be stored before loadData, because loadDataFromNetwork reads it when building
        // the request.
        this.ctrId = ctrId
        loadData(firstLoad, isRefresh)
    }

}
