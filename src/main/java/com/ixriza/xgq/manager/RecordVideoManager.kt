/*
 * Starts a video recording: register wires the permission grant to launching the camera screen and
 * routes the returned video and image paths to onResult. Assigning maxDurationMs requests
 * permission, so register must run first.
 */
package com.ixriza.xgq.manager

import androidx.activity.ComponentActivity
import com.bramelix.yingsi.ui.activitys.mine.CameraActivity
import unnamed.ActivityResultHelper

class RecordVideoManager {

    private val permissions = AppPermissions.CameraAndMicrophonePermission()
    private var activity: ComponentActivity? = null
    private val launcher = ActivityResultHelper()
    var maxDurationMs = 15 * 1000
        set(value) {
            field = value
            permissions.request()
        }

    fun register(activity: ComponentActivity, onResult: (String?, String?) -> Unit) {
        this.activity = activity
        permissions.bindActivityWithCallback(activity) {
            launcher.launch(CameraActivity.createIntent(activity, 1, maxDurationMs))
        }
        launcher.register(activity) { data ->
            data?.let {
                val imgPath = CameraActivity.getImagePath(data)
                val videoPath = CameraActivity.getVideoPath(data)
                // Video path is passed first and image path second; null result data skips
                // onResult.
                onResult(videoPath, imgPath)
            }
        }
    }

}
