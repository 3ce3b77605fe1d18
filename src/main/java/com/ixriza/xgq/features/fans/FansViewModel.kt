/*
 * Loads the fan list for the user taken from RoomManager and tracks whether that user has joined
 * the fan team. loadData captures the user id, then hands off to the base list loading, which
 * calls loadDataFromNetwork; that call copies the response's join flag into joined and joinStatus.
 * toggleFansTeam chooses join or quit from joined. Both requests share joinJob, so only one runs
 * at a time. On success each flips joined, posts a FansJoinStatusEvent, reloads the list and sets
 * quitStatus.
 */
package com.ixriza.xgq.features.fans

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.fans.FansEntity
import com.ixriza.xgq.data.events.fans.FansJoinStatusEvent
import com.ixriza.xgq.features.room.manager.RoomManager
import kotlinx.coroutines.Job
import unnamed.AppEventBus
import unnamed.FansRepository
import unnamed.LiveValue
import unnamed.OnSuccessCallback
import unnamed.RequestConfig2
import unnamed.isSuccess

class FansViewModel : BaseListViewModel<FansEntity>() {

    var joined = false

    private val joinStatus = LiveValue<Boolean>()
    private val quitStatus = LiveValue<Boolean>()

    var joinJob: Job? = null

    private var userId: Long = 0

    override fun loadData(isRefresh: Boolean, isForceRefresh: Boolean) {
        // When there is no user info or no uId, loading is skipped entirely and userId keeps its
        // previous value.
        userId = RoomManager.instance.getPosAUserInfo()?.uId?.toLong() ?: return
        super.loadData(isRefresh, isForceRefresh)
    }

    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<FansEntity>> {
        // 先获取粉丝列表
        val listResult = FansRepository.getFansList(userId, lastError)

        // 然后从列表数据读取加团状态来更新joined属性
        val statusResult = listResult.data

        // The flag is updated only on a successful response; an isJoinTeam of 1 means joined, and
        // any other value means not joined.
        if (listResult.isSuccess()) {
            joined = statusResult.isJoinTeam == 1
            joinStatus.postValue(joined)
        }

        return listResult.copyWithData(statusResult)
    }

    fun toggleFansTeam(roomId: Long) {
        // The choice rests on the last known value of joined, set either by the list load or by an
        // earlier successful request.
        if (joined) {
            quitFansTeam(roomId)
        } else {
            joinFansTeam(roomId)
        }
    }

    fun joinFansTeam(roomId: Long) {
        // While a join or quit request is still in flight, this call does nothing, so repeated
        // taps send no duplicate request.
        if (joinJob?.isActive == true) return

        joinJob = httpRequest(
            loader = { FansRepository.getCreatorStatus(userId) },
            config = RequestConfig2.create(),
            onSuccess = OnSuccessCallback { result ->
                joined = true
                sendDialog("加团成功")
                AppEventBus.getDefault().post(
                    FansJoinStatusEvent.joined(roomId)
                )

                // 刷新整个列表
                loadData(true)
                // 通知状态更新
                quitStatus.setValue(true)
            }
        )
    }

    fun quitFansTeam(roomId: Long) {
        // This checks the same joinJob as joinFansTeam, so a quit cannot start while a join is
        // still running, and the reverse.
        if (joinJob?.isActive == true) return

        joinJob = httpRequest(
            loader = { FansRepository.getCreatorRelation(userId) },
            config = RequestConfig2.create(),
            onSuccess = OnSuccessCallback { result ->
                joined = false
                // 刷新整个列表
                loadData(true)
                AppEventBus.getDefault().post(
                    FansJoinStatusEvent.quit(roomId)
                )
                // 通知状态更新
                quitStatus.setValue(false)
            }
        )
    }

    fun getQuitStatus(): LiveValue<Boolean> {
        return quitStatus
    }

    fun getJoinStatus(): LiveValue<Boolean> {
        return joinStatus
    }
}
