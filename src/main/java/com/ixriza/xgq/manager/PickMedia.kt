/*
 * Picks images or videos, using the system photo picker when the device has one and otherwise a
 * Matisse gallery that opens once a storage permission is granted. An instance is first attached
 * to an Activity or Fragment and then registers its launchers and result callbacks. launchPicker
 * later starts whichever path was registered. Single-item subclasses hand back one Uri and
 * multi-item ones a non-empty list; cancelled or empty results are dropped without a callback.
 * Registration has to run while the host can still register for activity results, since the
 * launchers are lateinit and are created only there.
 */
package com.ixriza.xgq.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.annotation.CallSuper
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import com.bramelix.yingsi.util.ImageLoader
import com.ixriza.xgq.R
import com.zhihu.matisse.MimeType
import java.util.EnumSet
import unnamed.IntentResultContract
import unnamed.Logger3
import unnamed.Matisse
import unnamed.Option
import unnamed.PickLimit
import unnamed.SelectionBuilder

/**
 * mimeType drives both the system picker request and, through toMatisseTypes, the Matisse MIME
 * set; maxItems is overwritten by each launchPicker call.
 */
abstract class PickMedia(val mimeType: PickVisualMedia.VisualMediaType, var maxItems: Int = 1) {

    /**
     * Set by attachActivity or attachFragment; being lateinit, reading it before either call
     * throws.
     */
    open lateinit var activity: ComponentActivity // 记录Activity,提前注册
    /**
     * When non-null, launchers and permission callbacks are registered on this Fragment instead of
     * the Activity.
     */
    open var fragment: Fragment? = null // 记录Fragment,提前注册
    /**
     * Initialized only on the Matisse path, where it receives the gallery's Intent result.
     */
    lateinit var pickPhotoLauncher: ActivityResultLauncher<Intent>
    /**
     * Initialized only when the system photo picker is available; launchPicker checks it first.
     */
    lateinit var pickVisualMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Created only on the Matisse path; its grant callback is what opens the gallery.
     */
    lateinit var readExternalStoragePermission: AppPermissions.StoragePermission
    private val usageDescription = "获取头像图片、房间封面、房间音乐、发布动态、发图片消息"

    /**
     * Only ImageOnly and VideoOnly map to a Matisse set; any other media type throws, so the
     * Matisse path supports just those two.
     */
    fun toMatisseTypes(mimeType: PickVisualMedia.VisualMediaType): EnumSet<MimeType>  {
        return when(mimeType) {
            PickVisualMedia.ImageOnly -> EnumSet.of(MimeType.JPEG, MimeType.PNG)
            PickVisualMedia.VideoOnly -> EnumSet.of(MimeType.MP4, MimeType.MPEG, MimeType.AVI, MimeType.QUICKTIME)
            else -> throw RuntimeException("只支持图片（ImageOnly）、视频（VideoOnly）")
        }
    }

    /**
     * Builds the Matisse gallery request with fixed options (numbered selection, no camera
     * capture, original-image toggle off) and returns the builder so the caller can chain
     * forResult; the 1 to 9 range on maxSelectable is an annotation only and is not checked here.
     */
    fun configureMatisse(activity: ComponentActivity, @IntRange(from = 1, to = 9) maxSelectable: Int = 1, mimeTypes: Set<MimeType>, selectionBlock: ((SelectionBuilder) -> Unit)? = null) : SelectionBuilder {
        return  Matisse.from(activity)
            .choose(mimeTypes, false)
            .countable(true)
            .capture(false)
            .captureStrategy(Option(true, "com.ixriza.xgq.fileprovider"))
            .maxSelectable(maxSelectable)
            .gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .theme(R.style.Matisse_Zhihu)
            .imageEngine(ImageLoader.getImageEngine()) // ImageEngine 图片加载引擎
            .originalEnable(false)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .apply {
                // Runs after all fixed options, so the caller's block can override any of them.
                selectionBlock?.invoke(this)
            }

    }

    // 是否支持系统照片选择器
    fun isPickerSupported(context: Context) = PickVisualMedia.isPhotoPickerAvailable(context)

    // 拉起选取界面
    open fun launchPicker(@IntRange(from = 1, to = 9) maxSelectable: Int) {
        // Stored before launching because the multi-item grant callback reads maxItems later, when
        // the permission is actually granted.
        maxItems = maxSelectable
        // The picker launcher takes precedence; if neither is initialized nothing happens. On the
        // Matisse path only the permission is requested here, and the gallery opens from its grant
        // callback.
        when  {
            this::pickVisualMediaLauncher.isInitialized -> pickVisualMediaLauncher.launch(PickVisualMediaRequest(mimeType))
            this::readExternalStoragePermission.isInitialized -> readExternalStoragePermission.request()
        }
    }

    /**
     * Overrides must call super so activity is set before any registration reads it.
     */
    @CallSuper
    open fun attachActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    /**
     * activity comes from the Fragment, so the Fragment must already be attached or
     * requireActivity throws.
     */
    @CallSuper
    open fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
        this.activity = fragment.requireActivity()
    }

    /**
     * Delivers one Uri; callers start with startFromActivity or startFromFragment, then call
     * launchSingle.
     */
    open class PickMediaSingle(mimeType: PickVisualMedia.VisualMediaType) : PickMedia(mimeType) {

        // 注册照片选择器或存储权限
        private fun register(onPicked: (Uri) -> Unit) {
            // Availability is checked once at registration, so the chosen path stays fixed for
            // this instance.
            if (isPickerSupported(activity)) {//照片选择器
                val registeredOnFragment = if (fragment != null) {
                    // Registering on the Fragment ties the result callback to the Fragment's
                    // lifecycle rather than the Activity's.
                    pickVisualMediaLauncher = fragment!!.registerForActivityResult(PickVisualMedia()) {
                        deliverUri(onPicked, it)
                    }
                    true
                } else {
                    false
                }
                if (!registeredOnFragment) {
                    pickVisualMediaLauncher = activity.registerForActivityResult(PickVisualMedia()) {
                        deliverUri(onPicked, it)
                    }
                }
            } else { // Matisse and 存储卡权限
                val fragmentLauncher = if (fragment != null) {
                    fragment!!.registerForActivityResult(IntentResultContract()) {
                        deliverSingleResult(onPicked, it)
                    }
                } else null
                // The Elvis falls back to the Activity only when no Fragment is attached, because
                // the Fragment branch always yields a launcher.
                pickPhotoLauncher = (fragmentLauncher ?: activity.registerForActivityResult(IntentResultContract()) {
                    deliverSingleResult(onPicked, it)
                })

                readExternalStoragePermission = AppPermissions.StoragePermission()
                // Always asks Matisse for exactly one item, whatever maxItems holds.
                val onGranted: () -> Unit = {
                    configureMatisse(activity, 1, toMatisseTypes(mimeType))
                        .forResult(pickPhotoLauncher)
                }
                val boundToFragment = if(fragment != null) {
                    readExternalStoragePermission.bindFragmentWithCallback(fragment!!, onGranted)
                    true
                } else false
                if (!boundToFragment) {
                    readExternalStoragePermission.bindActivityWithCallback(activity, onGranted)
                }
            }
        }

        // 直接拉起选择
        fun launchSingle() {
            super.launchPicker(1)
        }

        /**
         * Null comes back when the user leaves the system picker; Uri.EMPTY is ignored as well, so
         * onPicked only sees real selections.
         */
        private fun deliverUri(onPicked: (Uri) -> Unit, uri: Uri?) {
            if (uri != null) {
                if (uri != Uri.EMPTY) {
                    onPicked(uri)
                }
            }
        }

        /**
         * Only the first Uri of a Matisse result is passed on; a non-OK result code or missing
         * data calls nothing.
         */
        private fun deliverSingleResult(onPicked: (Uri) -> Unit, it: ActivityResult) {
            val resultCode = it.resultCode
            val data = it.data
            if (resultCode == Activity.RESULT_OK && data != null) {
                val pathResults = Matisse.obtainPathResult(data)
                val uriResults = Matisse.obtainUriResult(data)
                // Logs both the path and Uri lists at error level on every successful result.
                Logger3.e("pathResult=$pathResults, \n uriResult=$uriResults")
                uriResults.getOrNull(0)?.let {
                    onPicked(it)
                }
            }
        }

        fun startFromActivity(activity: ComponentActivity, onPicked: (Uri) -> Unit) {
            super.attachActivity(activity) // 面向Activity来进行设置
            register(onPicked)
        }

        fun startFromFragment(fragment: Fragment, onPicked: (Uri) -> Unit) {
            super.attachFragment(fragment)
            register(onPicked)
        }
    }

    /**
     * Delivers a list of Uris; the constructor's maxItems seeds selectionLimit, the contract
     * handed to the system picker.
     */
    open class PickMediaMultiple(mimeType: PickVisualMedia.VisualMediaType, maxItems: Int) : PickMedia(mimeType, maxItems) {

        /**
         * One contract instance is registered and then updated in place, so later limits reach the
         * launcher that already holds it.
         */
        private val selectionLimit = PickLimit(maxItems)

        private fun deliverList(onPicked: (List<Uri>) -> Unit, uris: List<Uri>) {
            if (uris.isNotEmpty()) {
                onPicked(uris)
            }
        }

        private fun deliverActivityResult(onPicked: (List<Uri>) -> Unit, result: ActivityResult) {
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK && data != null) {
                val pathResults = Matisse.obtainPathResult(data)
                val uriResults = Matisse.obtainUriResult(data)
                Logger3.e("pathResult=$pathResults, \n uriResult=$uriResults")
                // An empty Matisse result calls nothing, matching deliverList for the system
                // picker.
                if (uriResults.isNotEmpty()) {
                    onPicked(uriResults)
                }
            }
        }

        // 注册照片选择器或存储权限
        private fun register(onPicked: (List<Uri>) -> Unit) {
            if (isPickerSupported(activity)) {//照片选择器
                val registeredOnFragment = if (fragment != null) {
                    pickVisualMediaLauncher = fragment!!.registerForActivityResult(selectionLimit) {
                        deliverList(onPicked, it)
                    }
                    true
                } else {
                    false
                }
                if (!registeredOnFragment) {
                    pickVisualMediaLauncher = activity.registerForActivityResult(selectionLimit) {
                        deliverList(onPicked, it)
                    }
                }
            } else { // Matisse and 存储卡权限
                val fragmentLauncher = if (fragment != null) {
                    fragment!!.registerForActivityResult(IntentResultContract()) {
                        deliverActivityResult(onPicked, it)
                    }
                } else null
                pickPhotoLauncher = (fragmentLauncher ?: activity.registerForActivityResult(IntentResultContract()) {
                    deliverActivityResult(onPicked, it)
                })
                readExternalStoragePermission = AppPermissions.StoragePermission()
                // Reads maxItems at grant time, so the latest launchPicker count applies; for
                // example, constructed with 9 and then launchPicker(3), Matisse allows 3.
                val onGranted: () -> Unit = {
                    configureMatisse(activity, maxItems, toMatisseTypes(mimeType)).forResult(pickPhotoLauncher)
                }

                val boundToFragment = if (fragment != null) {
                    readExternalStoragePermission.bindFragmentWithCallback(fragment!!, onGranted)
                    true
                } else false
                if (!boundToFragment) {
                    readExternalStoragePermission.bindActivityWithCallback(activity, onGranted)
                }
            }
        }

        override fun launchPicker(maxSelectable: Int) {
            // Updates selectionLimit first, because the registered launcher uses that contract,
            // not the request, and the launch in super must see the new count.
            selectionLimit.updateMaxItems(maxSelectable)
            super.launchPicker(maxSelectable)
        }

        /**
         * Registers on the Activity only; fragment stays null unless attachFragment was called
         * separately.
         */
        fun startPicker(activity: ComponentActivity, onPicked: (List<Uri>) -> Unit) {
            super.attachActivity(activity)
            register(onPicked)
        }
    }

    // 多图选择
    class PickMultipleImage(
        maxItems: Int = 9
    ) : PickMediaMultiple(PickVisualMedia.ImageOnly, maxItems)

    // 图片的选择
    open class PickSingleImage : PickMediaSingle(PickVisualMedia.ImageOnly)

    // 视频的选择
    class PickSingleVideo: PickMediaSingle(PickVisualMedia.VideoOnly)
}
