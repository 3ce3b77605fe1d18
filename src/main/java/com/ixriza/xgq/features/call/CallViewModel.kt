/*
 * Holds the call peer's uid and user info as observable values, plus one-shot events for mute,
 * speaker, camera, answer, hang-up, refuse and timeout. fetchUserInfo loads the peer's info over
 * HTTP.
 */
package com.ixriza.xgq.features.call

import com.bramelix.yingsi.core.bo.UserInfoEntity
import unnamed.BaseHttpPresenter
import unnamed.LiveValue
import unnamed.SingleLiveEvent
import unnamed.UserRepository

class CallViewModel : BaseHttpPresenter() {

    val userInfoThat = LiveValue<UserInfoEntity>()

    val uidThat = LiveValue<Long>()

    /**
     * 静音
     */
    val muteEvent = SingleLiveEvent<Boolean>()

    /**
     * 扬声器
     */
    val speakerEvent = SingleLiveEvent<Boolean>()

    /**
     * 相机
     */
    val cameraEvent = SingleLiveEvent<Boolean>()

    val answerEvent = SingleLiveEvent<Unit>()

    val hangUpEvent = SingleLiveEvent<Unit>()

    val refuseEvent = SingleLiveEvent<Unit>()

    val timeoutEvent = SingleLiveEvent<Unit>()

    fun fetchUserInfo(uId: Long) {
        // On success the loaded entity replaces userInfoThat.
        httpRequest(
            { UserRepository.getUserInfo(uId) },
            onSuccess = { userInfoThat.setData(it) }
        )
    }

}
