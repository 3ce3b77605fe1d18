/*
 * Backs a letter chat session by loading the other user's profile and, when required, adding a
 * profile card message to the session. getOthersUserInfo binds the session uid, which also decides
 * whether this is the helper session, then starts a profile request unless one is already running.
 * A failed request schedules retryRunnable 10 seconds later, and onCleared drops anything still
 * pending on the handler. sendOtherUserInfoMessage reads the bound uid and the isHelperSession and
 * isVisible flags. It either writes the profile into the session's existing message or creates,
 * sends and publishes a new profile message.
 */
package com.ixriza.xgq.features.letter.chat

import android.os.Handler
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.letter.LetterMessage
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.http.bo.HttpResult
import kotlinx.coroutines.Job
import unnamed.BaseHttpPresenter
import unnamed.GsonUtil
import unnamed.LetterDbHelper
import unnamed.LetterIdParser
import unnamed.LetterMessageManager
import unnamed.Logger3
import unnamed.ObservableData
import unnamed.RequestConfig2
import unnamed.UserRepository
import unnamed.isSuccess

class LetterSessionViewModel : BaseHttpPresenter() {
    var sessionUid = 0L
    private var sessionUidInner = 0L
    private var userInfoJob: Job? = null
    private var sendMessageJob: Job? = null
    var isVisible = false
    private val handler = Handler()
    // 拉取对方资料失败后延时重试
    private val retryRunnable = Runnable {
        // The retry reads the flags when it fires, not when it was posted. If visible, it reloads
        // the whole session; otherwise it fetches again for sessionUidInner, the uid bound most
        // recently.
        if (isVisible) {
            reloadSession()
        } else {
            getOthersUserInfo(sessionUidInner)
        }
    }
    val userInfoLiveData: ObservableData<UserInfoEntity> = ObservableData()
    val sendMessageLiveData: ObservableData<LetterMessage> = ObservableData()
    var isHelperSession = true

    fun reloadSession(){}

    fun getOthersUserInfo(sessionUId: Long) {
        bindSessionUid(sessionUId)
        // While userInfoJob is active, a new call still rebinds the uid but starts no request, so
        // the running request finishes for the earlier uid.
        if (userInfoJob == null || !userInfoJob!!.isActive) {
            // On failure, any queued retry is removed before a new one is posted, so repeated
            // failures keep at most one retry waiting.
            userInfoJob = httpRequest({
                UserRepository.getUserInfoDetail(sessionUId)
            }, config = RequestConfig2.create(), onFail = {
                handler.removeCallbacks(retryRunnable)
                handler.postDelayed(retryRunnable, 10000L)
            }, onSuccess = {
                userInfoLiveData.setValue(it)
            }
            )
        }
    }

    fun sendMessage(message: LetterMessage) {
        LetterDbHelper.send(message)
    }

    fun sendOtherUserInfoMessage(sessionId: String, toUid: Long, userInfo: UserInfoEntity?) {
        if (toUid < 1L) {
            return
        }
        // Only the bound non-helper session gets a profile message, and only while isVisible is
        // false; any other case returns without doing anything.
        if (toUid != sessionUidInner || isHelperSession || isVisible) {
            return
        }

        // An active send job makes later calls no-ops until it finishes.
        if (sendMessageJob == null || !sendMessageJob!!.isActive) {
            sendMessageJob = httpRequest({
                // The result is built locally with errcode 0. Its data stays null unless a new
                // message is created, so onSuccess does not publish when an existing message is
                // only updated.
                val result = HttpResult<LetterMessage>()
                result.setErrcode(0)
                val letterMessage = LetterMessageManager.findSessionMessage(sessionId)
                result.data = null
                if (letterMessage != null) {
                    // The existing message's parsed content gets the profile, then is serialised
                    // back into body and saved.
                    if (userInfo != null) { //消息有对方个人信息
                        val content = LetterIdParser.fromDbMessage(letterMessage).content
                        content.otherUserInfo = userInfo
                        letterMessage.body = GsonUtil.toJson(content)
                        LetterMessageManager.saveMessage(letterMessage)
                    }
                } else {
                    var otherInfo: UserInfoEntity? = userInfo
                    if (otherInfo == null) { //补发消息不带用户资料时，需要去拉取一次用户资料信息
                        // If the fetch fails, the block returns what userResult.setTo(result)
                        // gives, and no message is created.
                        val userResult = UserRepository.getUserInfoDetail(toUid)
                        if (userResult.isSuccess()) {
                            otherInfo = userResult.data
                        } else {
                            return@httpRequest userResult.setTo(result)
                        }
                    }
                    if (otherInfo != null) {
                        val message = LetterIdParser.createUserInfoMessage(
                            sessionId, UserInfoSp.getInstance().uid,
                            toUid.toInt(), otherInfo
                        )
                        // The profile is published to userInfoLiveData before the message is
                        // handed to LetterDbHelper.
                        userInfoLiveData.postValue(otherInfo)
                        sendMessage(message)
                        result.data = message
                    }
                }
                return@httpRequest result
            }, RequestConfig2.create(), onSuccess = {
                Logger3.log("发送对方资料信息状态：" + it)
                if (it != null) {
                    sendMessageLiveData.setValue(it)
                }
            })
        }
    }

    fun bindSessionUid(value: Long) {
        sessionUidInner = value
        // The helper uid from SystemConfigSp is converted to Long so it can be compared with the
        // bound uid.
        isHelperSession = value == SystemConfigSp.getInstance().helperSessionUid.toLong()
    }

    override fun onCleared() {
        // Passing null removes every callback, so no retry fires after the presenter is cleared.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
