/*
 * Gets one image from the camera or the album and can pass it through a UCrop crop step before
 * handing the Uri to onPicked. register connects everything to an Activity or Fragment: an album
 * picker, a crop launcher, a camera permission whose grant callback opens the camera, and the
 * camera result launcher. setCropForCamera and setCropForAlbum set crop and start a flow. Every
 * result then goes through deliverOrCrop, which either crops or delivers directly. register must
 * come first, since the launchers, activity and onPicked are lateinit.
 */
package com.ixriza.xgq.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import java.io.File
import unnamed.CropIntents
import unnamed.IntentResultContract
import unnamed.TakePictureContract
import unnamed.UserUtils
import unnamed.getPhotoDirectory

// 拍照或从相册选取单张图片，可选裁剪
class PickPhotoSingleManager(
    var crop: Boolean = false // 拍照后是否来去裁剪
) {
    private lateinit var cropPhotoLauncher: ActivityResultLauncher<Intent>
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri> // 拍照的结果
    lateinit var activity: ComponentActivity
    private var fragment : Fragment? = null
    private var cropIntent: Intent? = null
    lateinit var onPicked: (Uri) -> Unit
    /**
     * Set only in the Activity camera flow, so onPictureTaken can prefer a Uri for the saved file.
     */
    var photoFile: File? = null
    /**
     * Its picks go through deliverOrCrop, so album images follow the same crop rule as camera
     * shots.
     */
    private val imagePicker = PickMedia.PickSingleImage()
    private val takePicturePermission = AppPermissions.CameraPermission()

    // 拍照保存的文件
    private fun newPhotoFile() : File {
        // With crop on, the name is fixed per logged-in user, so each shot overwrites the previous
        // one; otherwise a millisecond timestamp gives a new file each time.
        val fileName = if(crop) "photo_take${UserUtils.getLoginUid()}.jpg" else "photo_take${System.currentTimeMillis()}.jpg"
        return File(activity.getPhotoDirectory(), fileName)
    }

    /**
     * Produces a content Uri through the app's FileProvider so another app can write to the file;
     * getUriForFile throws if the directory is outside the provider's configured paths.
     */
    private fun getUriForFile(file : File) : Uri {
        return FileProvider.getUriForFile(activity, "com.ixriza.xgq.fileprovider", file)
    }

    private fun getUriForName(fileName : String) : Uri {
        val file = File(activity.getPhotoDirectory(), fileName)
        return FileProvider.getUriForFile(activity, "com.ixriza.xgq.fileprovider", file)
    }

    /**
     * A non-OK result or a missing UCrop output calls nothing.
     */
    private fun onCropResult(it: ActivityResult) {
        val resultCode: Int = it.resultCode
        val data = it.data
        if (resultCode == Activity.RESULT_OK && data != null) {
            UCrop.getOutput(data)?.let {
                onPicked(it)
            }
        }
    }

    private fun onPictureTaken(it: Uri) {
        // Uri.EMPTY is treated as no picture, so nothing is delivered.
        if (it != Uri.EMPTY) { // 拍照成功
            val file = photoFile
            // Prefers a file Uri of the saved photo when the file exists, otherwise falls back to
            // the Uri the contract returned.
            if (file != null && file.exists()) deliverOrCrop(Uri.fromFile(file))
            else deliverOrCrop(it)
        }
    }

    // 结果回调
    private fun deliverOrCrop(uri: Uri) {
        // crop is read at delivery time, so the value from the last setCropFor call decides; each
        // crop writes to a new timestamped file in the photo directory.
        if (crop) { // 裁剪
            cropPhotoLauncher.launch(cropIntent ?: CropIntents.createIntent(activity, uri, getUriForName("photo_crop${System.currentTimeMillis()}.jpg")))
        } else { // 直接返回
            onPicked(uri)
        }
    }

    // 拍照，并决定是否要裁剪
    fun setCropForCamera(crop: Boolean = this.crop) {
        this.crop = crop
        // Only requests the permission; the camera opens from the grant callback bound in
        // register.
        takePicturePermission.request()
    }

    // 图片选择,并决定是否要裁剪
    fun setCropForAlbum(crop: Boolean = this.crop) {
        this.crop = crop
        // Album results come back through imagePicker's callback, which register points at
        // deliverOrCrop.
        imagePicker.launchSingle()
    }

    // 注册Picker

    fun register(activity: ComponentActivity, opPicked: (Uri) -> Unit) {
        this.onPicked = opPicked
        this.activity = activity
        imagePicker.startFromActivity(activity) {
            deliverOrCrop(it)
        }
        // The crop launcher is registered whatever crop is now, as the camera and album calls may
        // turn crop on later, when no launcher can be registered any more.
        cropPhotoLauncher = activity.registerForActivityResult(IntentResultContract()) {
            onCropResult(it)
        }
        // A new photoFile is created on each grant, so the later result reads the file made for
        // this shot.
        takePicturePermission.bindActivityWithCallback(activity) {
            photoFile = newPhotoFile()
            val uri = getUriForFile(photoFile!!)
            takePictureLauncher.launch(uri)
        }
        // Registered after the permission binding; the grant callback reads takePictureLauncher
        // only when it runs, by which time it is set.
        takePictureLauncher = activity.registerForActivityResult(TakePictureContract()) {
            onPictureTaken(it)
        }
    }

    // Fragment
    fun register(fragment: Fragment, opPicked: (Uri) -> Unit) {
        this.onPicked = opPicked
        this.fragment = fragment
        this.activity = fragment.requireActivity()
        imagePicker.startFromFragment(fragment) {
            deliverOrCrop(it)
        }
        // The Fragment variant uses its own handlers; its camera result ignores photoFile and
        // delivers the Uri from the contract unchanged.
        cropPhotoLauncher = fragment.registerForActivityResult(IntentResultContract()) {
            onFragmentCropResult(it)
        }
        takePicturePermission.bindFragmentWithCallback(fragment) {
            // Same naming rule as newPhotoFile, but photoFile is left unchanged here.
            val fileName = if (crop) "photo_take${UserUtils.getLoginUid()}.jpg" else "photo_take${System.currentTimeMillis()}.jpg"
            val uri = getUriForName(fileName)
            takePictureLauncher.launch(uri)
        }
        takePictureLauncher = fragment.registerForActivityResult(TakePictureContract()) {
            onFragmentPictureTaken(it)
        }
    }

    private fun onFragmentPictureTaken(it: Uri) {
        if (it != Uri.EMPTY) { // 拍照成功
            deliverOrCrop(it)
        }
    }

    private fun onFragmentCropResult(it: ActivityResult) {
        val resultCode: Int = it.resultCode
        val data = it.data
        if (resultCode == Activity.RESULT_OK && data != null) {
            UCrop.getOutput(data)?.let {
                onPicked(it)
            }
        }
    }
}
