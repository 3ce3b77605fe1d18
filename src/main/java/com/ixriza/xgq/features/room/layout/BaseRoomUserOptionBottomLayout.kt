/*
 * An abstract bottom bar of room controls whose room-specific parts are left to subclasses, while
 * this base handles EventBus registration and the beauty settings dialog. Setting roomStartInfo
 * stores the value and then calls onRoomInfoUpdate. EventBus registration follows the lifecycle:
 * it registers on resume and unregisters on pause and on detach, and detaching also cancels any
 * beauty request. showBeautyManagerDialog either reuses a config fetched in the last two minutes
 * or starts one request on a MainScope, saving the result locally and in BeautyConfigHolder before
 * showing the dialog.
 */
package com.ixriza.xgq.features.room.layout

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.ixriza.xgq.data.entity.self.BeautyViewInitConfig
import com.ixriza.xgq.features.room.common.BeautyManagerDialog
import com.ixriza.xgq.features.room.manager.RoomManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

import unnamed.BeautyConfigHolder
import androidx.lifecycle.LifecycleOwner
import unnamed.RoomController
import unnamed.UserRepository
import unnamed.launchRequest

abstract class BaseRoomUserOptionBottomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RoomControlView {

    private val scope = MainScope()

    /**
     * Starts from the shared holder, but because mGetBeautyTime starts at 0 the two-minute check
     * fails for this value, so the first call still fetches.
     */
    private var mConfig: BeautyViewInitConfig? = BeautyConfigHolder.beautyViewInitConfig

    /**
     * 所属房间信息
     */
    var roomStartInfo: RoomStartEntity? = null
        set(value) {
            // The field is set before the hook runs, so a subclass that reads roomStartInfo inside
            // onRoomInfoUpdate sees the new value.
            field = value
            onRoomInfoUpdate(value)
        }

    /**
     * 所属Room
     */
    var activity: RoomController? = null

    /**
     * The config request in flight; while it is active, calls that are not forced return at once.
     */
    var beautyJob: Job? = null

    /**
     * Epoch milliseconds of the last successful fetch, or 0 if none has finished.
     */
    private var mGetBeautyTime: Long = 0;

    override val targetView: ViewGroup
        get() = this

    abstract override fun isRoomCreator(): Boolean

    abstract fun onRoomInfoUpdate(roomInfo: RoomStartEntity?)

    abstract fun addToParent(
        parent: ViewGroup, controller: RoomController, roomInfo: RoomStartEntity?
    )

    override fun onDetachedFromWindow() {
        // unregister runs on both pause and detach, matching register in onResume.
        EventBus.getDefault().unregister(this)
        // Stops a config request started from this view once it leaves the window.
        beautyJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        EventBus.getDefault().register(this)
    }

    override fun release() {
        super<RoomControlView>.release()
    }

    abstract override fun setListMessageBtnText(text: String)

    abstract override fun setListMessageRedPointVisibility(visibility: Boolean)

    override fun setLayoutVisibility(visibility: Int) {
        super<RoomControlView>.setLayoutVisibility(visibility)
    }

    override fun setRequestNumView(applyUserCount: Int) {
        super<RoomControlView>.setRequestNumView(applyUserCount)
    }

    abstract override fun updateLetterUnreadCount(unreadCount: Int)

    open fun showBeautyManagerDialog(forceUpdate: Boolean) {
        // A forced call drops the running request so the check below lets a fresh one start.
        if(forceUpdate){
            beautyJob?.cancel()
        }
        // Without force, a running request will already show the dialog, so repeated taps start
        // nothing.
        if(beautyJob?.isActive == true){
            return
        }
        // Reuse the cached config for two minutes after it was fetched
        if(mConfig != null && !forceUpdate && System.currentTimeMillis() - mGetBeautyTime <= 120000L){
            showBeautyManagerDialog(mConfig!!)
            return
        }

        // On success the result is saved to the holder and timestamped, then shown, and finally
        // cached in mConfig.
        beautyJob = launchRequest(scope, {
            UserRepository.getBeautyViewInitConfig()
        }, onSuccess = {
            BeautyConfigHolder.beautyViewInitConfig = it
            mGetBeautyTime = System.currentTimeMillis()
            this.showBeautyManagerDialog(it)
            mConfig = it
        })
    }

    override fun updateChatTipTextView(visibility: Boolean) {
        super<RoomControlView>.updateChatTipTextView(visibility)
    }


    private fun showBeautyManagerDialog(config: BeautyViewInitConfig) {
        // The settings part of the dialog is shown unless RoomManager reports isTypeSix.
        val showRoomSettingsBaseFragment =
            RoomManager.getInstance().isTypeSix().not()

        return BeautyManagerDialog.show(context, config, showRoomSettingsBaseFragment)
    }

}
