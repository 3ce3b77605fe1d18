/*
 * Base class for a room's bottom option bar, a LinearLayout that fetches the beauty settings and
 * opens the beauty dialog; subclasses supply the RoomUserOptionLayout callbacks and the placement
 * logic. A fetch goes through ApiCoroutines on a MainScope, and its result is cached both in
 * BeautyManager and in this instance along with a fetch time. Assigning roomStartInfo forwards the
 * new value to the subclass through onRoomInfoUpdate. Detaching from the window cancels any
 * running fetch.
 */
package com.ixriza.xgq.features.room.common

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.ui.activitys.room.BlindDateRoomActivity
import com.ixriza.xgq.agora.streaming.beauty.BeautyManager
import com.ixriza.xgq.data.entity.self.BeautyViewInitConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

import unnamed.ApiCoroutines
import unnamed.BeautyApi
import unnamed.BeautyDialog
import unnamed.RoomSessionManager
import unnamed.RoomUserOptionLayout

abstract class BaseRoomUserOptionBottomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RoomUserOptionLayout {
    private val scope: CoroutineScope = MainScope()
    var activity: BlindDateRoomActivity? = null
    /**
     * Seeded from the shared cache, but mGetBeautyTime starts at 0, so the first non-forced call
     * still finds the cache older than two minutes and fetches.
     */
    private var mConfig = BeautyManager.getCachedConfig();
    private var mGetBeautyTime: Long = 0
    var beautyJob: Job? = null
    var roomStartInfo: RoomStartEntity? = null
        set(value) {
            // The field is set before the hook runs, so a subclass reading roomStartInfo inside
            // onRoomInfoUpdate sees the new value.
            field = value;
            onRoomInfoUpdate(value)
        }

    /**
     * forceUpdate cancels any running fetch and skips the cache; otherwise an active job
     * suppresses a duplicate request. Example: fetched at time T, a call at T+90 s reuses mConfig,
     * while a call at T+150 s exceeds 120000 ms and fetches again.
     */
    open fun showBeautyManagerDialog(forceUpdate: Boolean) {
        if (forceUpdate) {
            beautyJob?.cancel()
        }
        if (beautyJob?.isActive == true) {
            //正在进行中
            return
        }
        if (null != this.mConfig && !forceUpdate) {
            if (System.currentTimeMillis() - mGetBeautyTime <= 2 * 60 * 1000) {
                showBeautyManagerDialog(mConfig!!)
                return
            }
        }
        // Only the success path is handled, so a failed request shows no dialog.
        beautyJob = ApiCoroutines.request(scope, { BeautyApi.getBeautyInitConfig() }, success = { result ->
            BeautyManager.setCachedConfig(result)
            mGetBeautyTime = System.currentTimeMillis()
            showBeautyManagerDialog(result)
            mConfig = result
        })
    }

    private fun showBeautyManagerDialog(result: BeautyViewInitConfig) {
        // The dialog opens in camera mode unless the session has beauty turned off.
        val isCamera = !RoomSessionManager.getInstance().isBeautyOff
        BeautyDialog.show(context, result, isCamera)
    }

    abstract override fun isRoomCreator(): Boolean

    abstract override fun setListMessageRedPointVisibility(visible: Boolean);

    abstract override fun updateLetterUnreadCount(unreadCount: Int);

    abstract override fun setListMessageBtnText(text: String);

    abstract fun addToParent(
        parent: ViewGroup,
        activity: BlindDateRoomActivity,
        roomStartEntity: RoomStartEntity?
    );

    abstract fun onRoomInfoUpdate(roomStartEntity: RoomStartEntity?);

    override fun getTargetView(): ViewGroup {
        return this;
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops a late response from opening the dialog for a view that has left the window.
        beautyJob?.cancel()
    }
}
