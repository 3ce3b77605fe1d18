/*
 * Lets a user set an avatar by taking a photo or choosing one from the album, cropping it, then
 * uploading the cropped file and handing the local Uri plus the upload's string result to a caller
 * callback. One of the two register methods must run first: it stores the callback and host and
 * registers the picker, permission, camera and crop handlers whose launchers the later calls use.
 * takePicture runs permission, camera, then crop; pickFromAlbum runs the picker, then crop; both
 * meet at startCrop and end in uploadAvatar. A loading dialog shows during the upload and is
 * dismissed on success or error.
 */
package com.ixriza.xgq.features.personal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.ixriza.xgq.R
import com.ixriza.xgq.manager.AppPermissions.CameraPermission
import com.ixriza.xgq.manager.PickMedia.PickSingleImage
import com.yalantis.ucrop.UCrop
import java.io.File
import unnamed.ApiSubscriber
import unnamed.CropIntents
import unnamed.IntentResultContract
import unnamed.LoadingDialog
import unnamed.ResourceUtils
import unnamed.RxSchedulers
import unnamed.TakePictureContract
import unnamed.ToastUtils
import unnamed.UploadHelper
import unnamed.UserUtils
import unnamed.toFile

/**
 * 头像上传
 *
 */
class AvatarUpload {
    private val pickMediaHelper = PickSingleImage()
    private val permissionHelper = CameraPermission()
    /**
     * Set only inside a register method, so any camera or crop launch before registration hits an
     * uninitialised lateinit property.
     */
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var cropPhotoLauncher: ActivityResultLauncher<Intent>

    /**
     * Host used by startCrop for the cache directory and crop intent, and by showTips for the
     * loading dialog; set by either register method.
     */
    lateinit var activity: ComponentActivity
    private var fragment: Fragment? = null

    /**
     * Receives the cropped file's Uri and the string the upload returns.
     */
    lateinit var onUploadAvatarSuccess: (Uri, String) -> Unit

    /**
     * 注册Fragment
     */
    fun registerForFragment(fragment: Fragment, onUploadAvatarSuccess: (Uri, String) -> Unit) {
        // Everything here goes through registerForActivityResult, which the Activity Result API
        // only accepts before the host reaches STARTED, so call this early, such as in onCreate.
        this.onUploadAvatarSuccess = onUploadAvatarSuccess
        this.fragment = fragment
        this.activity = fragment.requireActivity()
        // 选择图片
        pickMediaHelper.startFromFragment(fragment) { uri -> startCrop(uri) }
        // 裁剪后
        cropPhotoLauncher =
            fragment.registerForActivityResult(IntentResultContract()) { result: ActivityResult ->
                val data = result.data
                // A cancelled crop or one with no result data is ignored and no upload starts.
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val uri = UCrop.getOutput(data)
                    uri?.let {
                        uploadAvatar(uri)
                    }
                }
            }
        // 申请权限
        permissionHelper.bindFragmentWithCallback(fragment) {
            // 拍照
            val uri = FileProvider.getUriForFile(
                fragment.requireContext(), "com.ixriza.xgq.fileprovider",
                File(
                    fragment.requireContext().externalCacheDir, "avatar_take${UserUtils.getLoginUid()}.jpg"
                )
            )
            // The capture file name is fixed per logged-in user, so each new photo replaces the
            // previous one in the external cache. takePictureLauncher is assigned below this
            // lambda, which works because the lambda reads it only when it runs.
            takePictureLauncher.launch(uri)
        }
        // 拍照
        takePictureLauncher =
            fragment.registerForActivityResult(TakePictureContract()) { uri: Uri ->
                if (uri != Uri.EMPTY) startCrop(
                    uri
                )
            }
    }

    /**
     * 注册Activity
     */
    fun registerForActivity(
        activity: ComponentActivity, onUploadAvatarSuccess: (Uri, String) -> Unit
    ) {
        // Same wiring as registerForFragment, but bound to the activity itself and leaving
        // fragment unset.
        this.onUploadAvatarSuccess = onUploadAvatarSuccess
        this.activity = activity
        // 选择图片
        pickMediaHelper.startFromActivity(activity) { uri -> startCrop(uri) }
        // 裁剪后
        cropPhotoLauncher =
            activity.registerForActivityResult(IntentResultContract()) { result: ActivityResult ->
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val uri = UCrop.getOutput(data)
                    uri?.let {
                        uploadAvatar(uri)
                    }
                }
            }
        // 申请权限
        permissionHelper.bindActivityWithCallback(activity) {
            // 拍照
            val uri = FileProvider.getUriForFile(
                activity, "com.ixriza.xgq.fileprovider",
                File(
                    activity.externalCacheDir, "avatar_take${UserUtils.getLoginUid()}.jpg"
                )
            )
            // Only a non-empty Uri returned by the camera contract is sent on to cropping.
            takePictureLauncher.launch(uri)
        }
        // 拍照
        takePictureLauncher =
            activity.registerForActivityResult(TakePictureContract()) { uri: Uri ->
                if (uri != Uri.EMPTY) startCrop(
                    uri
                )
            }
    }

    /**
     * 申请权限后拍照
     */
    fun takePicture() {
        // Starts the permission, camera, crop, upload chain; the camera launch happens inside the
        // permission callback bound at registration.
        permissionHelper.request()
    }

    /**
     * 从相册选择
     */
    fun pickFromAlbum() {
        // The picked image's Uri goes straight to startCrop through the callback bound at
        // registration.
        pickMediaHelper.launchSingle()
    }

    /**
     * 裁剪头像
     */
    private fun startCrop(srcUri: Uri) {
        // The name carries the current epoch milliseconds, so each crop gets its own cache file
        // and earlier outputs are not overwritten.
        val file = File(
            activity.externalCacheDir, "avatar_crop${System.currentTimeMillis()}.jpg"
        )
        // A plain file-scheme Uri, which uploadAvatar later turns back into a path with toFile.
        val dest = Uri.fromFile(file)
        val cropIntent = CropIntents.createIntent(activity, srcUri, dest)
        cropPhotoLauncher.launch(cropIntent)
    }

    /**
     * 上传头像
     */
    private fun uploadAvatar(fileUri: Uri) {
        showTips(ResourceUtils.getString(R.string.upload_image))
        // Uploads by absolute path, so toFile needs a file-scheme Uri like the crop destination
        // built in startCrop.
        UploadHelper.upload(fileUri.toFile().absolutePath).compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiSubscriber<String>() {
                override fun onNext(t: String) {
                    // The caller gets the result before the dialog closes.
                    this@AvatarUpload.onUploadAvatarSuccess(fileUri, t)
                    hideProgress()
                }

                override fun onError(e: Throwable) {
                    // super.onError is kept so ApiSubscriber's own handling runs before the
                    // generic failure toast.
                    super.onError(e)
                    ToastUtils.showAppToast(ResourceUtils.getString(R.string.operationFailed))
                    hideProgress()
                }
            })
    }

    private fun showTips(tips: String?) {
        LoadingDialog.show(activity, tips)
    }

    /**
     * Public so the host can also close the loading dialog; both upload outcomes call it.
     */
    fun hideProgress() {
        LoadingDialog.dismiss()
    }
}
