/*
 * Keeps user info in memory: refreshUserInfo fetches it on App.appScope, saves it to UserInfoSp
 * and publishes it through userInfoLiveData, while clearUserInfo empties only the LiveData. Calls
 * made while a fetch is active are dropped unless force is set.
 */
package com.ixriza.xgq.manager

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import kotlinx.coroutines.Job
import unnamed.UploadApi
import unnamed.launchRequest

object UserDataManager {

    val userInfoLiveData: MutableLiveData<UserInfoEntity?> = MutableLiveData()

    private var fetchJob: Job? = null
    private val scope: CoroutineScope = App.appScope

    /**
     * 清理掉内存中的用户数据
     */
    fun clearUserInfo() {
        userInfoLiveData.value = null
    }

    fun refreshUserInfo(force: Boolean = false) {
        if (force) {
            // Cancelling makes isActive false, so the check below lets the new fetch start.
            fetchJob?.cancel()
        }
        if (fetchJob?.isActive == true) {
            // 有请求，不取消/不force的情况下忽略
            return
        }

        fetchJob = launchRequest(scope, {
            UploadApi.getUserInfo()
        }, onSuccess = {
            UserInfoSp.getInstance().saveUserInfo(it)
            userInfoLiveData.value = it
        })
    }
}
