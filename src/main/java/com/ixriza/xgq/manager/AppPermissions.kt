/*
 * Wraps Android runtime-permission checks and requests behind one object, with a reusable request
 * base class and one subclass per feature. A subclass supplies a label, a usage text and the
 * permission list. A bind method then registers an activity-result launcher on a fragment or
 * activity, and request() checks the current grant state. It then launches the system prompt with
 * a top tips dialog, sends the user to a settings dialog, or reports success at once. The launcher
 * results pass through shared wrappers that close the tips dialog before the caller's callback
 * runs.
 */
package com.ixriza.xgq.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.bramelix.yingsi.common.dialog.AppPermissionTopTipsDialog
import com.bramelix.yingsi.common.dialog.CommonNewDialog
import com.ixriza.xgq.R
import com.ixriza.xgq.sp.PermissionSp
import unnamed.SettingsOpener

object AppPermissions {
    /**
     * 检查是否有权限
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Used for every grant check below, so the base class only asks the system again when this
        // returns false.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 检查是否所有的权限都已经授予
     */
    fun areAllPermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        // An empty array counts as fully granted, because all() is true on an empty collection.
        return permissions.all { isPermissionGranted(context, it) }
    }

    fun createTopTipsDialog(
        activity: ComponentActivity,
        permissionName: String,
        uesTo: String
    ): AppPermissionTopTipsDialog {
        val reason = activity.getString(R.string.xsi_permission_reason, permissionName, uesTo)
        // Clearing dim and blur keeps the page behind the top tip undimmed while the system prompt
        // is shown.
        return AppPermissionTopTipsDialog(activity, reason).apply {
            window?.clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_BLUR_BEHIND
            )
        }
    }

    /**
     * 判断权限提示发生时间，是否已过期（过期时间为2天）
     */
    fun isPromptExpired(lastDeniedTime: Long): Boolean {
        // Any value under the two-day span of 172,800,000 ms, such as 0 when no denial was stored,
        // is treated as expired, so the prompt is allowed.
        if (lastDeniedTime < 2 * 24 * 60 * 60 * 1000L) return true
        // Example: a denial stored one day ago gives a difference of 86,400,000, which is not
        // above 172,800,000, so the result is false.
        return System.currentTimeMillis() - lastDeniedTime > 2 * 24 * 60 * 60 * 1000L
    }

    fun requireHostActivity(fragment: Fragment?): ComponentActivity {
        // A null fragment throws NullPointerException, and requireActivity() throws
        // IllegalStateException if the fragment is not attached.
        return fragment?.requireActivity()
            ?: throw NullPointerException("activity 不能为空")
    }

    /**
     * 检查是否所有的权限都需要显示申请理由
     */
    fun shouldShowRationaleForAll(activity: ComponentActivity, permissions: Array<String>): Boolean {
        // Callers must pass a non-empty array, since an empty one returns true.
        return permissions.all { activity.shouldShowRequestPermissionRationale(it) }
    }

    /**
     * 权限管理基类（单/多权限共用）
     */
    abstract class PermissionRequest {
        // 权限标签（用户可见，如 "通知"）
        abstract val permissionLabel: String

        // 功能说明（如 "同城用户"）
        abstract val permissionUsage: String

        /**
         * 权限列表（多权限用 Array<String> 初始化）
         */
        abstract val permissions: Array<String> // 无权限时为空数组

        // 绑定 Activity 或 Fragment 生命周期
        lateinit var activity: ComponentActivity
        /**
         * Both launchers are lateinit, so request() before a matching bind method throws
         * UninitializedPropertyAccessException.
         */
        open lateinit var singleLauncher: ActivityResultLauncher<String>
        open lateinit var  multipleLauncher: ActivityResultLauncher<Array<String>>
        /**
         * Only the fragment bind methods set this, and the activity bind methods leave it as it
         * is.
         */
        var hostFragment: Fragment? = null

        // 弹窗
        private var tipsDialog: AppPermissionTopTipsDialog? = null

        // Permissions already launched through this object
        private val requestedPermissions = mutableSetOf<String>()


        /**
         * Runs after the settings dialog's confirm button has opened the app settings page.
         */
        var onSettingsClick: (() -> Unit)? = null
        var onCancelClick: (() -> Unit)? = null

        // 单/多权限回调
        var singleCallback: ActivityResultCallback<Boolean>? = null
        /**
         * One lazy wrapper per instance is registered with the launcher, and it reads
         * singleCallback when the result arrives, so a later reassignment of singleCallback still
         * takes effect.
         */
        private val requestPermissionsCallback by lazy {
            ActivityResultCallback<Boolean> {
                tipsDialog?.dismiss()
                singleCallback?.onActivityResult(it)
            }
        }
        /**
         * Receives the permission-to-result map from the multiple launcher, or an all-true map
         * when nothing needs requesting.
         */
        var multipleCallback: ActivityResultCallback<Map<String, Boolean>>? = null
        private val requestMultiplePermissionsCallback by lazy {
            ActivityResultCallback<Map<String, Boolean>> {
                tipsDialog?.dismiss()
                multipleCallback?.onActivityResult(it)
            }
        }

        // region 生命周期绑定

        fun bindFragment(fragment: Fragment, requestCallback: ActivityResultCallback<Boolean>?) {
            // registerForActivityResult must run before the fragment reaches STARTED, so this
            // binding belongs in early setup such as onCreate.
            hostFragment = fragment
            activity = requireHostActivity(fragment)
            singleCallback = requestCallback
            singleLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                requestPermissionsCallback
            )
        }

        /**
         * 绑定Fragment，权限全部授予后回调 onGranted
         */
        fun bindFragmentWithCallback(fragment: Fragment, onGranted: () -> Unit) {
            hostFragment = fragment
            activity = requireHostActivity(fragment)
            // The count is read once here, and request() picks its path by the same count, so only
            // the launcher registered here is ever used.
            if (permissions.size > 1) {
                multipleCallback = ActivityResultCallback<Map<String, Boolean>> {
                    // onGranted runs only when every entry in the result map is true, and a
                    // partial grant calls nothing.
                    val allGranted = it.values.all { granted -> granted }
                    if (allGranted) onGranted()
                }
                this.multipleLauncher = fragment.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    requestMultiplePermissionsCallback
                )
            } else {
                singleCallback = ActivityResultCallback<Boolean> {
                    if (it) onGranted()
                }
                singleLauncher = fragment.registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    requestPermissionsCallback
                )
            }
        }

        /**
         * 绑定Activity，权限全部授予后回调 onGranted
         */
        fun bindActivityWithCallback(activity: ComponentActivity, onGranted: () -> Unit) {
            // As with the fragment version, registration must happen before the activity is
            // started.
            this.activity = activity
            if (permissions.size > 1) {
                multipleCallback = ActivityResultCallback<Map<String, Boolean>> {
                    val allGranted = it.values.all { granted -> granted }
                    if (allGranted) onGranted()
                }
                this.multipleLauncher = activity.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    requestMultiplePermissionsCallback
                )
            } else {
                singleCallback = ActivityResultCallback<Boolean> {
                    if (it) onGranted()
                }
                singleLauncher = activity.registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    requestPermissionsCallback
                )
            }
        }

        /**
         * Unlike bindActivityWithCallback, this always registers the single-permission launcher,
         * so it suits one-permission subclasses.
         */
        fun bindActivity(activity: ComponentActivity, requestCallback: ActivityResultCallback<Boolean>) {
            this.activity = activity
            singleCallback = requestCallback
            singleLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                requestPermissionsCallback
            )
        }
        // endregion


        /**
         * 弹窗提示去设置中开启权限
         * @param activity 激活页面
         * @param permissionName 权限名词
         * @param uesTo 使用范围
         */
        private fun showSettingsDialog(
            activity: ComponentActivity,
            permissionName: String,
            uesTo: String
        ): CommonNewDialog {
            // The confirm button opens the settings page and then calls onSettingsClick, while
            // cancel closes the dialog and then calls onCancelClick.
            val dialog = CommonNewDialog(activity)
            val representation =
                activity.getString(R.string.xsi_permission_representation, permissionName, uesTo)

            dialog.setContent(representation)
            dialog.setOk("去设置") {
                SettingsOpener.openAppSettings(activity)
                onSettingsClick?.invoke()
            }
            dialog.setCancel("取消") {
                dialog.dismiss()
                onCancelClick?.invoke()
            }
            dialog.show()
            return dialog
        }

        private fun showTipsDialog(
            activity: ComponentActivity,
            permissionName: String,
            uesTo: String
        ) {
            // The local copy lets the nullable field be smart-cast; once created, the cached
            // dialog is shown again with the label and usage from its first creation.
            val tipsDialog = tipsDialog
            if (tipsDialog != null) {
                tipsDialog.show()
            } else {
                createTopTipsDialog(activity, permissionName, uesTo).also {
                    this.tipsDialog = it
                    it.show()
                }
            }
        }

        // 执行权限请求（统一入口）
        open fun request() {
            // Subclasses can override request() to add conditions, as NotificationPermission does,
            // and then call this path.
            requestPermissions()
        }


        // 单权限申请逻辑
        private fun requestSinglePermission() {
            // Reached only when the list has exactly one entry, and a granted permission reports
            // true without launching anything.
            val permission = permissions[0]
            if (isPermissionGranted(activity, permission)) {
                singleCallback?.onActivityResult(true)
                return
            }

            // The system prompt is launched on the first request or when the rationale flag is
            // set. Otherwise the user is sent to the settings dialog.
            if (permission !in requestedPermissions ||
                activity.shouldShowRequestPermissionRationale(permission)
            ) {
                // requestedPermissions lives only in this instance, so a new instance again treats
                // the permission as never requested.
                requestedPermissions.add(permission)
                showTipsDialog(activity, permissionLabel, permissionUsage)
                singleLauncher.launch(permission)
            } else {
                // Reached after an earlier launch in this instance when the system no longer asks
                // for a rationale, so the user is pointed to the app settings instead of the
                // prompt.
                showSettingsDialog(activity, permissionLabel, permissionUsage)
            }
        }

        // 多权限申请逻辑
        private fun requestMultiplePermissions() {
            // On a full grant the callback gets every permission mapped to true and no dialog is
            // shown.
            if (areAllPermissionsGranted(activity, permissions)) {
                multipleCallback?.onActivityResult(permissions.associateWith { true })
                return
            }
            // 筛选未授予的权限
            val notGrantedPermissions =
                permissions.filterNot { isPermissionGranted(activity, it) }.toTypedArray()
            // A missing permission not yet requested, or every missing permission needing a
            // rationale, launches the system prompt. Otherwise the settings dialog is shown.
            val allRationaleNeeded =
                notGrantedPermissions.any { it !in requestedPermissions } ||
                    shouldShowRationaleForAll(activity, notGrantedPermissions)

            // Example with camera and microphone: if camera is granted, the microphone was already
            // launched once and its rationale flag is false, this is false and the settings dialog
            // appears.
            if (allRationaleNeeded) {
                showTipsDialog(activity, permissionLabel, permissionUsage)
                requestedPermissions.addAll(notGrantedPermissions)
                // Only the missing permissions are launched, so the result map holds just those
                // keys and not the full list.
                multipleLauncher.launch(notGrantedPermissions)
            } else {
                showSettingsDialog(activity, permissionLabel, permissionUsage)
            }
        }


        /**
         * 根据权限个数选择请求方式
         */
        protected fun requestPermissions() {
            // The permissions getter is read here on each call, so subclasses whose list depends
            // on the SDK level choose their path at request time.
            when (permissions.size) {
                0 -> {
                    singleCallback?.onActivityResult(true)
                    // Both callbacks are invoked because either may be set, and the map sent to
                    // the multiple callback has one entry with the value true.
                    multipleCallback?.onActivityResult(mapOf("" to true))
                }

                1 -> requestSinglePermission()
                else -> requestMultiplePermissions()
            }
        }
    }

    class AudioOrStoragePermission : PermissionRequest() {
        /**
         * 检查设备是否运行Android 13及更高版本
         */
        fun isAndroid13OrLater(): Boolean {
            // TIRAMISU is API level 33, Android 13.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        }

        override val permissionLabel: String
            get() = if (isAndroid13OrLater()) {
                "音频"
            } else {
                "存储"
            }
        override val permissionUsage: String
            get() = if (isAndroid13OrLater()) {
                "房间音乐"
            } else {
                "获取头像图片、房间封面、房间音乐、发布动态、发图片消息"
            }
        /**
         * The getters are re-evaluated on each access. From Android 13 on, READ_MEDIA_AUDIO is
         * requested instead of READ_EXTERNAL_STORAGE.
         */
        override val permissions: Array<String>
            get() = if (isAndroid13OrLater()) {
                // This branch and the one below both give one entry, so the single-permission path
                // is always used.
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

    }

    /**
     * 定位权限
     */
    class LocationPermission : PermissionRequest() {
        companion object {
            /**
             * Only coarse location is checked, and this matches the one permission this class
             * requests.
             */
            fun hasLocationPermission(context: Context): Boolean {
                return isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }

        override val permissionLabel: String
            get() = "位置信息"
        override val permissionUsage: String
            get() = "同城用户"
        /**
         * Unlike the other subclasses, this list is a stored field created once per instance and
         * not a getter.
         */
        override val permissions: Array<String> = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)

    }

    /**
     *  麦克风权限
     */
    class MicrophonePermission : PermissionRequest() {
        override val permissionLabel: String
            get() = "麦克风"
        override val permissionUsage: String
            get() = "语音直播"
        override val permissions: Array<String>
            get() = arrayOf(Manifest.permission.RECORD_AUDIO)

    }

    class StoragePermission : PermissionRequest() {
        override val permissionLabel: String
            get() = "存储"

        override val permissionUsage: String
            get() = "获取头像图片、房间封面、房间音乐、发布动态、发图片消息"
        override val permissions: Array<String>
            get() = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    }


    class CameraPermission : PermissionRequest() {
        override val permissionLabel: String
            get() = "相机"
        override val permissionUsage: String
            get() = "获取头像图片、房间封面、发布动态、发图片消息、身份认证"
        override val permissions: Array<String>
            get() = arrayOf(Manifest.permission.CAMERA)
    }

    class CameraAndMicrophonePermission : PermissionRequest() {

        override val permissionLabel: String
            get() = "相机、麦克风"
        override val permissionUsage: String
            get() = "录制视频发布动态、视频直播"
        override val permissions: Array<String>
            get() = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    }


    /**
     * 通知权限（Android 13 以下无此权限，直接使用）
     */
    class NotificationPermission(
        fragment: Fragment? = null,
        activity: ComponentActivity = requireHostActivity(fragment)
    ) : PermissionRequest() {
        /**
         * The init block runs after the base class is constructed, so the bind calls can set its
         * launcher and callback fields. If neither argument is passed, the default activity
         * argument throws NullPointerException before this runs.
         */
        init {
            // Below Android 13 nothing is bound, and the overridden request() never reaches the
            // base path that would use the launchers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 被拒绝时记录拒绝时间
                val callback = ActivityResultCallback<Boolean> {
                    if (!it) {
                        // The denial time stored here is what isPromptExpired later reads to hold
                        // back the next prompt.
                        PermissionSp.setPostNotificationsDisallowTime(System.currentTimeMillis())
                    }
                }
                if (fragment != null) {
                    bindFragment(fragment, callback)
                } else {
                    bindActivity(activity, callback)
                }
            }
        }

        override val permissionLabel: String
            get() = "通知"
        override val permissionUsage: String
            get() =  "聊天消息、开播、app更新通知"
        override val permissions: Array<String>
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                emptyArray() // 无权限，长度为 0
            }

        /**
         * Unlike the base request(), this reports nothing to a callback when the permission is
         * already granted.
         */
        override fun request() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 1. 已授予则直接返回
            if (isPermissionGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                return
            }
            val lastDeniedTime = PermissionSp.getPostNotificationsDisallowTime()
            val isExpired = isPromptExpired(lastDeniedTime)
            if (isExpired) {
                // With a two-day limit, a request at time T followed by another at T plus one day
                // does nothing the second time, because the time is stored right after each
                // launch.
                super.request()
                // The time is stored at launch whatever the result, so the two-day hold applies
                // from each prompt and not only from denials.
                PermissionSp.setPostNotificationsDisallowTime(System.currentTimeMillis())
            }
        }
    }
    }
}
