/*
 * Manages two privacy switches, one for hiding photo time and location and one for accepting
 * gifts, each mirrored in local prefs and on the server. Flipping a switch writes the pref at once
 * and calls UserApi. Its callback shows a toast on success, and on error restores the opposite
 * value in both the pref and the switch. loadSettings then overwrites both prefs and switches with
 * the server's values. All programmatic updates use the NoEvent setters, so they never trigger
 * another API call.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.os.Bundle
import android.view.View

import com.bramelix.yingsi.core.bo.UserSettingEntity
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.SettingsSp
import com.ixriza.app.lib.base.BaseLayoutActivity

import unnamed.ApiCallback
import unnamed.SwitchRowBinding
import unnamed.UserApi

class PrivateSetActivity : BaseLayoutActivity() {
    private lateinit var binding: SwitchRowBinding
    private val locationSwitchView get() = binding.firstSwitch
    private val rewardSwitchView get() = binding.secondSwitch
    private var settingsSp: SettingsSp? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored value is applied before the listener is attached, so the initial check does
        // not send a request.
        locationSwitchView.setCheckedImmediately(InstallSp.getInstance().isHideImageTimeLocation)
        locationSwitchView.setOnCheckedChangeListener { _, isChecked ->
            updateHideImageTimeLocation(
                isChecked
            )
        }
        settingsSp = SettingsSp.getInstance()
        rewardSwitchView.setCheckedImmediately(LoginSp.getInstance().isGiftRecv)
        rewardSwitchView.setOnCheckedChangeListener { _, isChecked -> setGiftReceive(isChecked) }
        loadSettings()
    }

    override fun createLayoutView(): View {
        binding = SwitchRowBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Optimistic update: the pref changes before the server answers, and GiftCallback reverts it
     * on failure.
     */
    private fun setGiftReceive(isChecked: Boolean) {
        LoginSp.getInstance().isGiftRecv = isChecked
        UserApi.setGiftReceiveEnabled(isChecked, GiftCallback(isChecked, this))
    }

    fun updateHideImageTimeLocation(isChecked: Boolean) {
        InstallSp.getInstance().setHideImageTimeLocation(isChecked)
        UserApi.setPhotoPrivate(isChecked, LocationCallback(isChecked, this))
    }

    private fun loadSettings() {
        UserApi.fetchUserSetting(object : ApiCallback<UserSettingEntity?> {
            override fun onSuccess(code: Int, message: String, data: UserSettingEntity?) {
                // A null payload leaves the local prefs and switches as they were.
                if (data == null) {
                    return
                }
                // The server sends flags as ints where only 1 means on; for example, giftReceive 0
                // or 2 turns the switch off.
                val giftReceive = data.giftReceive == 1
                LoginSp.getInstance().isGiftRecv = giftReceive
                // NoEvent keeps the listener silent, so syncing from the server does not echo a
                // request back.
                rewardSwitchView.setCheckedImmediatelyNoEvent(giftReceive)
                val privatePhoto = data.photoPrivate == 1
                InstallSp.getInstance().isHideImageTimeLocation = privatePhoto
                locationSwitchView.setCheckedImmediatelyNoEvent(privatePhoto)
            }

            override fun onError(throwable: Throwable) {}
        })
    }

    //设置拍摄照片状态
    class LocationCallback(private val isChecked: Boolean, var activity: PrivateSetActivity) :
        ApiCallback<Any?> {
        /**
         * The toast text follows the requested state, not the switch's current state.
         */
        override fun onSuccess(code: Int, message: String, data: Any?) {
            if (isChecked) {
                activity.showToast("不再上传拍摄的时间地点 ")
            } else {
                activity.showToast("上传拍摄的时间地点")
            }
        }

        override fun onError(throwable: Throwable) {
            // Rolls back to the state before the flip, using NoEvent so the listener does not send
            // a second request.
            InstallSp.getInstance().setHideImageTimeLocation(!isChecked)
            hideLocationSwitch.setCheckedNoEvent(!isChecked)
        }

        /**
         * Read through the held activity, so the rollback acts on that activity's current binding.
         */
        private val hideLocationSwitch get() = activity.locationSwitchView
    }

    class GiftCallback(
        private val isChecked: Boolean,
        var activity: PrivateSetActivity,
    ) :
        ApiCallback<Any?> {
        override fun onSuccess(code: Int, message: String, data: Any?) {
            if (isChecked) {
                activity.showToast("已开启打赏，可以收到他人打赏")
            } else {
                activity.showToast("已关闭打赏，不可接收他人打赏")
            }
        }

        override fun onError(throwable: Throwable) {
            // Same rollback as LocationCallback, applied to the gift pref and switch.
            LoginSp.getInstance().isGiftRecv = !isChecked
            giftSwitchView.setCheckedNoEvent(!isChecked)
        }

        private val giftSwitchView get() = activity.rewardSwitchView
    }

    companion object
}
