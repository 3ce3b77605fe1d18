/*
 * Reports how a remote do-not-disturb change for one letter session ended. Success shows a toast
 * for the requested state. Failure writes the opposite flag back through LetterDbHelper and shows
 * the error message.
 */
package com.bramelix.yingsi.ui.activitys.letter

import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent
import unnamed.ApiCallback
import unnamed.AppEventBus
import unnamed.LetterDbHelper

internal class DisturbCallback(
    private val disturb: Boolean,
    private val activity: LetterSessionListActivity,
    private val sessionId: String
) : ApiCallback<Any> {
    override fun onSuccess(code: Int, message: String?, data: Any?) {
        if (this.disturb) {
            activity.showToast("已设置免打扰")
        } else {
            activity.showToast("已取消免打扰")
        }
    }

    override fun onError(throwable: Throwable) {
        //还原状态值
        LetterDbHelper.setDisremind(this.sessionId, !this.disturb)
        activity.showToast(throwable.message)
        // LetterSessionListActivity reloads its list on this event, so the restored flag shows up
        // on screen.
        val event = UpdateLetterSessionListEvent()
        AppEventBus.getInstance().post(event)
    }
}
