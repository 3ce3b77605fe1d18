/*
 * Requests runtime permissions for a room from an Activity or a Fragment. The constructor finds
 * the hosting ComponentActivity and binds three AppPermissions groups to the fragment or activity.
 * Each group gets a callback that calls the current success listener. The settings-click hook of
 * two of the groups sets returnedFromSettings. Each request method replaces the stored listener
 * and then starts one group's request.
 */
package com.ixriza.xgq.features.room.manager

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.ixriza.xgq.manager.AppPermissions
import androidx.lifecycle.LifecycleOwner

/**
 * 房间内权限管理器
 */
class RoomPermissionManager(lifecycleOwner: LifecycleOwner) {


    private val activity: ComponentActivity

    private val defaultPermissions: AppPermissions.CameraAndMicrophonePermission = AppPermissions.CameraAndMicrophonePermission()
    private var specialPermissions: AppPermissions.MicrophonePermission = AppPermissions.MicrophonePermission()
    private var extraPermissions: AppPermissions.AudioOrStoragePermission = AppPermissions.AudioOrStoragePermission()

    private var onGetPermissionSuccess: OnGetPermissionSuccessListener? = null

    private var roomType: Int = 2

    /**
     * Only the camera-and-microphone group and the microphone group set this flag, and nothing in
     * this class resets it.
     */
    public var returnedFromSettings: Boolean = false

    init {
        when (lifecycleOwner) {
            is ComponentActivity -> {
                activity = lifecycleOwner
            }

            is Fragment -> {
                activity = lifecycleOwner.requireActivity()
            }

            else -> {
                // Any other owner makes construction fail with an IllegalStateException.
                error("lifecycleOwner 不是 ComponentActivity 或者 Fragment")
            }
        }

        // 回调在授权时读取，以便使用最近一次请求传入的监听
        val onGoToPermissionSettingsPage: (() -> Unit) = { returnedFromSettings = true }
        // A Fragment owner binds to the fragment itself, while an activity owner binds to the
        // resolved activity.
        if (lifecycleOwner is Fragment) {
            defaultPermissions.bindFragmentWithCallback(lifecycleOwner) {
                onGetPermissionSuccess?.onSuccess()
            }
            specialPermissions.bindFragmentWithCallback(lifecycleOwner) {
                onGetPermissionSuccess?.onSuccess()
            }
            extraPermissions.bindFragmentWithCallback(lifecycleOwner) {
                onGetPermissionSuccess?.onSuccess()
            }
        } else {
            defaultPermissions.bindActivityWithCallback(activity) {
                onGetPermissionSuccess?.onSuccess()
            }
            specialPermissions.bindActivityWithCallback(activity) {
                onGetPermissionSuccess?.onSuccess()
            }
            extraPermissions.bindActivityWithCallback(activity) {
                onGetPermissionSuccess?.onSuccess()
            }
        }

        // extraPermissions gets no settings hook, so going to settings from that request never
        // sets returnedFromSettings.
        defaultPermissions.onSettingsClick = onGoToPermissionSettingsPage
        specialPermissions.onSettingsClick = onGoToPermissionSettingsPage
    }

    fun requestByRoomType(roomType: Int, onGetPermissionSuccess: OnGetPermissionSuccessListener?) {
        this.roomType = roomType
        this.onGetPermissionSuccess = onGetPermissionSuccess

        // Type 3 asks for the microphone only. Any other type, including the default 2, asks for
        // camera and microphone.
        if (3 == roomType) {
            specialPermissions.request()
        } else {
            defaultPermissions.request()
        }
    }

    /**
     * 申请额外权限
     */
    fun requestExtraPermissions(onGetPermissionSuccess: OnGetPermissionSuccessListener?) {
        // This replaces any listener stored by requestByRoomType, so a grant from an earlier
        // request that is still pending also calls this listener.
        this.onGetPermissionSuccess = onGetPermissionSuccess

        extraPermissions.request()
    }

    companion object

    fun interface OnGetPermissionSuccessListener {
        fun onSuccess()
    }
}
