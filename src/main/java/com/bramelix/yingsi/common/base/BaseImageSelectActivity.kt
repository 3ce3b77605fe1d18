/*
 * Base activity that connects a single-photo picker and a video recorder to two overridable hooks.
 * The pick, take and record methods set up the managers and store the crop choice of the latest
 * request. onCreate registers result callbacks on both managers. Those callbacks pass only
 * non-null file paths on to onPhotoPicked or onVideoRecorded.
 */
package com.bramelix.yingsi.common.base

import android.net.Uri
import android.os.Bundle
import butterknife.ButterKnife
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.manager.PickPhotoSingleManager
import com.ixriza.xgq.manager.RecordVideoManager
import unnamed.resolvePath

abstract class BaseImageSelectActivity : BaseLayoutActivity() {
    val photoPicker = PickPhotoSingleManager()
    val videoRecorder = RecordVideoManager()
    /**
     * Crop choice of the latest request: pickPhoto stores its argument, and pickPhotoWithoutCrop,
     * takePhoto and recordVideo reset it to false.
     */
    var crop = false
    fun pickPhotoWithoutCrop() {
        crop = false
        pickPhoto(false)
    }

    fun pickPhoto(crop: Boolean) {
        this.crop = crop
        photoPicker.setCropForAlbum(crop)
    }

    fun takePhoto() {
        crop = false
        photoPicker.setCropForCamera(false)
    }

    /**
     * Recording limit in milliseconds (15_000 = 15 s), which recordVideo copies into the recorder.
     */
    val maxVideoDuration: Int
        get() = 15_000

    fun recordVideo() {
        crop = false
        videoRecorder.maxDurationMs = maxVideoDuration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subclasses that keep @BindView fields get them bound to the content set above.
        ButterKnife.bind(this)
        // The picked URI is resolved to a path against this activity, and a URI that resolves to
        // null is dropped without calling onPhotoPicked.
        photoPicker.register(this) { uri: Uri ->
            val filePath = uri.resolvePath(this)
            if (filePath != null) {
                onPhotoPicked(filePath)
            }
        }
        videoRecorder.register(this) { filePath, thumbPath ->
            if (filePath != null) {
                onVideoRecorded(filePath, thumbPath)
            }
        }
    }

    open fun onVideoRecorded(filePath: String?, thumbPath: String?) {

    }

    open fun onPhotoPicked(filePath: String?) {

    }

    companion object {
        /**
         * Lowercase extensions without a leading dot, for matching file names as video.
         */
        val videoExtensions = arrayOf(
            "mpeg", "mpg", "mp4", "m4v", "mov",
            "3gp", "3gpp", "3g2", "3gpp2",
            "mkv", "webm", "ts", "avi"
        )
    }
}
