package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The permissions that taking or picking an image needs: the camera and reading and writing storage.
 */
public class PermissionUtils {

    public static String[] getImagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

    public static boolean hasImagePermissions(Context context) {
        return EasyPermissions.hasPermissions(context, getImagePermissions());
    }

    /** Explains, with content, why the permissions are needed and offers to open the app's settings. */
    public static void showSettingsDialog(Activity activity, String content) {
        PermissionHelper.showPermissionDialog(activity, content);
    }
}
