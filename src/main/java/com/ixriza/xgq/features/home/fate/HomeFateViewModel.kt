/*
 * Loads the recommended hot-user list page by page, using an age range and an optional list of
 * codes as filters. On a refresh, it replaces the pool of recommendable users, publishes the top
 * users and the filter flag. It then inserts one pool user, marked isVuser, into each page at a
 * position that carries over from page to page. A separate request posts to messageLiveData when
 * it fails.
 */
package com.ixriza.xgq.features.home.fate

import com.bramelix.yingsi.core.bo.home.RecommendHotUserDataEntity
import com.bramelix.yingsi.core.bo.home.RecommendHotUserEntity
import com.bramelix.yingsi.core.bo.home.RecommendTopUserEntity
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import unnamed.HotUserRepository
import unnamed.RequestConfig2
import unnamed.UserSettingsSp2
import unnamed.ValueLiveData
import unnamed.isSuccess

class HomeFateViewModel : BaseListViewModel<RecommendHotUserEntity>() {
    private var ageMin = 0
    private var ageMax = 0
    private var caCodes: List<Long>? = null

    /**
     * After a refresh this holds listSize - 3; each later page uses 15 minus this value as the
     * insert position and then updates it.
     */
    private var insertIndex = 0
    /**
     * Cycles through recommendPool, so the pool users are handed out in turn and the index wraps
     * back to 0.
     */
    private var virtualIndex = 0

    private val recommendPool = mutableListOf<RecommendHotUserEntity>()
    val topUsersLiveData = ValueLiveData<List<RecommendTopUserEntity>>()

    val filterLiveData = ValueLiveData<Boolean>()

    val messageLiveData = ValueLiveData<String>()

    /**
     * 为 true 时下拉刷新不插入推荐用户
     */
    var suppressAd = false

    fun applyFilter(ageMin: Int, ageMax: Int, caCodeMulti: List<Long>?, isForceRefresh: Boolean) {
        this.ageMin = ageMin
        this.ageMax = ageMax
        this.caCodes = caCodeMulti

        loadData(true, isForceRefresh)
    }

    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<RecommendHotUserEntity>> {
        // A refresh passes no cursor; later pages pass the base class's lastError as the cursor.
        val pageCursor = if (isLoading) null else lastError
        val result = HotUserRepository.fetchRecommendHotUsers(ageMin, ageMax, caCodes, pageCursor)
        val bundle = result.data

        val insertList: List<RecommendHotUserEntity>
        if (result.isSuccess()) {
            if (isLoading) {
                // The pool is replaced only on refresh; later pages draw from the pool loaded by
                // the last refresh.
                recommendPool.clear()
                recommendPool.addAll(bundle.recommendList)

                topUsersLiveData.setValue(bundle.vipList ?: emptyList())

                // 是否是筛选
                filterLiveData.setValue(bundle.isFilterData)
            }

            insertList = insertVirtualUser(bundle.list.toMutableList())
        } else {
            insertList = emptyList()
        }

        // On failure the data may be null, so an empty entity carrying an empty list is returned.
        return result.copyWithData((bundle ?: RecommendHotUserDataEntity()).copyWithList(insertList))
    }

    fun applyRecommendUser() {
        httpRequest(
            { HotUserRepository.fetchString() },
            RequestConfig2(showErrorToast = true),
            onFail = { messageLiveData.postValue("") }
        )
    }

    private fun nextVirtualUser(): RecommendHotUserEntity? {
        if (recommendPool.isEmpty()) {
            return null
        }

        if (virtualIndex >= recommendPool.size) {
            virtualIndex = 0
        }

        val recommendUser = recommendPool[virtualIndex]
        // The flag is set on the shared pool object itself, so every later reuse of that user is
        // already marked.
        recommendUser.isVuser = true

        virtualIndex++
        return recommendUser
    }

    private fun insertVirtualUser(list: MutableList<RecommendHotUserEntity>): MutableList<RecommendHotUserEntity> {
        if (list.isEmpty()) {
            return list
        }

        if (recommendPool.isEmpty()) {
            return list
        }

        val recommendUser = nextVirtualUser() ?: return list
        val listSize = list.size

        // 是否是下拉刷新
        if (isLoading) {
            if (!suppressAd) {
                // On a page with fewer than 3 items, the user is appended whatever the setting.
                // Otherwise it goes to index 2, but only when virtual users are enabled.
                if (listSize < 3) {
                    list.add(recommendUser)
                } else if (UserSettingsSp2.isVirtualUserEnabled()) {
                    list.add(2, recommendUser)
                }
            }

            // This is updated even when suppressAd skips the insertion.
            this.insertIndex = listSize - 3
        } else {
            // For example, with pages of 10: a refresh sets 7. The next page inserts at 15 - 7 = 8
            // and stores 10 - 8 = 2. The next computes 13, which is out of range, so nothing is
            // inserted and the value becomes 12. The page after that inserts at 3.
            val insertIndex = 15 - this.insertIndex
            if (insertIndex in 0 until listSize) {
                list.add(insertIndex, recommendUser)
                this.insertIndex = listSize - insertIndex
            } else {
                this.insertIndex += listSize
            }
        }

        return list
    }
}
