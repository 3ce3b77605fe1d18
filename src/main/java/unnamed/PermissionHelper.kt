package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Runtime permission checks and results, through EasyPermissions.
 */
object PermissionHelper {

    /** Receives the granted and denied permissions of a request. */
    interface PermissionCallbacks : EasyPermissions.PermissionCallbacks

    @JvmStatic
    fun hasPhoneStatePermission(context: Context): Boolean =
        EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)

    @JvmStatic
    fun hasStoragePermissions(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.hasPermissions(context, Manifest.permission.READ_MEDIA_IMAGES)
        } else EasyPermissions.hasPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    /** Passes a request's result on to the callbacks' onPermissionsGranted / onPermissionsDenied. */
    @JvmStatic
    fun handleRequestResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, callbacks: Any) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, callbacks)
    }

    /** Explains, with content, why permissions are needed and offers to open the app's settings. */
    @JvmStatic
    fun showPermissionDialog(activity: Activity, content: String) {
        AppSettingsDialog.Builder(activity).setRationale(content).build().show()
    }
}
