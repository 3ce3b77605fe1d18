/*
 * Lets a screen obtain an image from the camera or a gallery picker, optionally crop it square
 * with UCrop, and hand the resulting file paths to a ChoiceCallback. It observes a host lifecycle:
 * onCreate registers five activity-result launchers on the activity's registry, and the open and
 * request methods use those launchers, so they must run only after onCreate. Control flows from
 * the choice dialog to a permission request, then to the camera or picker, then to an optional
 * crop, and finally to the callback. Host references are weak, and the camera and crop file
 * locations are kept in fields between launching an activity and receiving its result.
 */
package com.ixriza.xgq.manager

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramelix.yingsi.ui.widget.ChoicePhotoDialog
import com.bramelix.yingsi.util.ImageLoader
import com.ixriza.xgq.R
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.ui.MatisseActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.EnumSet
import unnamed.AppUtils
import unnamed.FileUtils
import unnamed.Logger
import unnamed.ScreenUtils
import unnamed.ToastUtils
import unnamed.Matisse
import unnamed.Option
import unnamed.SelectionBuilder

class ChoicePhotoManager(
    activity: Activity? = null,
    fragment: Fragment? = null,
    private val title: String = "选择图片",
    private var cropEnabled: Boolean = false,
    private val selectionConfigBlock: ((SelectionBuilder) -> Unit)? = null
) : DefaultLifecycleObserver {

    /**
     * Receives the final paths: a single path after a camera shot or crop, or the picker's whole
     * list when no crop happens.
     */
    interface ChoiceCallback {
        fun onPhotosSelected(photos: List<String>)
    }

    companion object {
        /**
         * Android 13 (TIRAMISU) replaced broad storage reads with READ_MEDIA_IMAGES, so the
         * gallery flow asks only for that there; older versions request read and write external
         * storage.
         */
        private val STORAGE_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        /**
         * On older versions the camera flow also asks for storage access alongside CAMERA; a
         * single denial in the set stops the flow.
         */
        private val CAMERA_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA)
        } else arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    /**
     * Weak references keep the manager from holding a destroyed host alive; getActivity falls back
     * from the activity to the fragment's activity.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null

    /**
     * Assigned only in onCreate and only when the host is a ComponentActivity; launching before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var mPermissionCameraLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var mAlbumSelectLauncher: ActivityResultLauncher<Intent>
    private lateinit var mCamaraLauncher: ActivityResultLauncher<Uri>
    private lateinit var mCropImageLauncher: ActivityResultLauncher<Intent>

    // Last requested source: 1 = camera, 2 = album
    private var pendingAction = 0
    /**
     * Set by openCamera before the camera starts and read when the TakePicture result arrives.
     */
    private var cameraImagePath: String? = null
    /**
     * Destination of the latest crop; the crop result reports this path because UCrop writes to
     * the file it was given.
     */
    private var cropFile: File? = null
    private var callback: ChoiceCallback? = null
    private var cropConfigBlock: ((UCrop) -> Unit)? = null

    /**
     * Either host may be passed; with only a fragment, the activity is resolved later through
     * getActivity.
     */
    init {
        activity?.let {
            activityRef = WeakReference(it)
            fragment?.requireContext()
        }
        fragment?.let { fragmentRef = WeakReference(it) }
    }

    fun openCamera() {
        val activity = getActivity() ?: return
        // A FileProvider URI is needed because the external camera app writes into this file, and
        // plain file URIs cannot be shared across apps on modern Android.
        val file = FileUtils.getCameraImagePath()
        cameraImagePath = file
        val uri = FileProvider.getUriForFile(
            activity,
            AppUtils.getFileProviderAuthority(),
            File(file)
        )
        // TakePicture returns only a success flag, so the file location comes back through
        // cameraImagePath.
        mCamaraLauncher.launch(uri)
    }

    fun openAlbum() {
        val activity = getActivity()
        val fragment = getFragment()
        if (activity == null && fragment == null) return

        // When a fragment is present, its activity is used for the context and for building the
        // picker.
        val hostContext = fragment?.requireActivity() ?: activity ?: error(
            "Activity 或者 Fragment 不能同时为空"
        )
        val matisse = fragment?.let { Matisse(it.requireActivity(), it) } ?: activity?.let { Matisse.from(it) } ?: return
        // Defaults are JPEG and PNG only, one image, no capture inside the picker, and a grid size
        // taken from chat_gif_size; selectionConfigBlock runs afterwards, so caller settings
        // override these.
        val builder = matisse.choose(EnumSet.of(MimeType.JPEG, MimeType.PNG), false)
            .countable(false)
            .capture(false)
            .captureStrategy(
                Option(
                    true,
                    "com.ixriza.xgq.fileprovider"
                )
            )
            .maxSelectable(1)
            .gridExpectedSize(hostContext.resources.getDimensionPixelSize(R.dimen.chat_gif_size))
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .theme(R.style.Matisse_Dracula)
            .imageEngine(ImageLoader.getImageEngine())
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)

        selectionConfigBlock?.invoke(builder)
        val intent = Intent(hostContext, MatisseActivity::class.java)
        // The picker result is handled by the album launcher registered in onCreate.
        mAlbumSelectLauncher.launch(intent)
    }

    fun startCrop(sourcePath: String) {
        // A millisecond timestamp gives each crop its own name, so earlier results are not
        // overwritten.
        val destinationFile =
            File(FileUtils.getCropDir(), "crop_${System.currentTimeMillis()}.jpg")
        cropFile = destinationFile
        // Square 1:1 crop capped at the screen width in both dimensions; on a 1080-pixel-wide
        // screen the output is at most 1080×1080.
        val ucrop = UCrop.of(
            Uri.fromFile(File(sourcePath)),
            Uri.fromFile(destinationFile)
        )
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth())
        cropConfigBlock?.invoke(ucrop)

        // The crop intent needs an activity; a fragment-only manager resolves it through the
        // fragment's activity.
        val hostContext = getActivity() ?: error(
            "Activity 或者 Fragment 不能同时为空"
        )

        val intent = ucrop.getIntent(hostContext)
        mCropImageLauncher.launch(intent)
    }

    /**
     * Launchers have to be registered here, before the host reaches STARTED, because registering
     * with a lifecycle owner after that throws IllegalStateException.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val activity = getActivity() ?: error(
            "Activity 或者 Fragment 不能同时为空"
        )
        // Only a ComponentActivity exposes activityResultRegistry; for other hosts the launchers
        // stay unassigned.
        if (activity is ComponentActivity) {
            val registry = activity.activityResultRegistry

            mPermissionLauncher = registry.register(
                "CHOICE_PHOTO_MANAGER_PERMISSIONS",
                owner,
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                val denied = result.filter { !it.value }
                // Any denied permission shows a toast and stops; when every permission is granted,
                // the album opens directly.
                if (denied.isNotEmpty()) {
                    ToastUtils.show(activity, "权限不足，无法继续操作，请重试")
                } else {
                    openAlbum()
                }
            }

            mPermissionCameraLauncher = registry.register(
                "CHOICE_PHOTO_MANAGER_CAMERA_PERMISSIONS",
                owner,
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                val denied = result.filter { !it.value }
                if (denied.isNotEmpty()) {
                    ToastUtils.show(activity, "权限不足，无法继续操作，请重试")
                } else {
                    openCamera()
                }
            }

            mAlbumSelectLauncher = registry.register(
                "CHOICE_PHOTO_MANAGER_ALBUM",
                owner,
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val paths = Matisse.obtainPathResult(result.data) ?: emptyList()
                    Logger.debug("pathList = $paths")
                    val single = paths
                    // Cropping applies only when exactly one path comes back; with zero or several
                    // paths the raw list goes to the callback, and that list may be empty.
                    if (cropEnabled && single.size == 1) {
                        startCrop(single[0])
                    } else {
                        callback?.onPhotosSelected(paths)
                    }
                }
            }

            mCropImageLauncher = registry.register(
                "CHOICE_PHOTO_MANAGER_CROP",
                owner,
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                val output = cropFile
                // result.data is only checked for presence; the path reported is the destination
                // chosen in startCrop.
                if (result.resultCode == Activity.RESULT_OK &&
                    result.data != null &&
                    output != null
                ) {
                    Logger.debug("裁剪图片 = ${output.absolutePath}")
                    callback?.onPhotosSelected(listOf(output.absolutePath))
                }
            }

            mCamaraLauncher = registry.register(
                "CHOICE_PHOTO_MANAGER_CAMERA",
                owner,
                ActivityResultContracts.TakePicture()
            ) { success ->
                if (success) {
                    // Without a stored path the photo cannot be mapped to a file, so nothing is
                    // reported.
                    val path = cameraImagePath ?: return@register
                    if (cropEnabled) {
                        startCrop(path)
                    } else {
                        callback?.onPhotosSelected(listOf(path))
                    }
                } else {
                    // This toast also appears when the user backs out of the camera, since
                    // TakePicture reports cancellation as false.
                    ToastUtils.show(activity, "拍照失败")
                }
            }
        }
    }

    fun requestCameraPermission() {
        // The permission callbacks each open their own source directly once access is granted.
        pendingAction = 1
        launchCameraPermission()
    }

    fun requestAlbumPermission() {
        pendingAction = 2
        launchStoragePermission()
    }

    fun showChoiceDialog(): ChoicePhotoDialog {
        val hostActivity = getActivity() ?: error(
            "Activity 或者 Fragment 不能同时为空"
        )
        val dialog = ChoicePhotoDialog(hostActivity, title)
        dialog.setOnItemClickListener(object : ChoicePhotoDialog.ItemClickListener {
            override fun onItemClick(view: android.view.View, position: Int) {
                // Position 1 starts the camera flow and position 2 the album flow; any other
                // position does nothing.
                when (position) {
                    1 -> requestCameraPermission()
                    2 -> requestAlbumPermission()
                }
            }
        })
        dialog.show()
        return dialog
    }

    fun setCallback(callback: ChoiceCallback?) {
        this.callback = callback
    }

    /**
     * The direct activity reference wins; otherwise it returns the fragment's current activity,
     * which is null while the fragment is detached.
     */
    fun getActivity(): Activity? = activityRef?.get() ?: getFragment()?.activity

    fun getFragment(): Fragment? = fragmentRef?.get()

    private fun launchCameraPermission() {
        mPermissionCameraLauncher.launch(CAMERA_PERMISSIONS)
    }

    private fun launchStoragePermission() {
        mPermissionLauncher.launch(STORAGE_PERMISSIONS)
    }
}
