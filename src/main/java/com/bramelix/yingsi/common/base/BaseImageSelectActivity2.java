/*
 * Base activity that lets a subclass get one image path, either from the camera or from a
 * single-choice JPEG/PNG album picker, with an optional square crop first. takePhoto and
 * chooseFromAlbum record needCrop, then launch at once when permissions are held or ask
 * EasyPermissions, whose @AfterPermissionGranted codes 1383 and 1381 call capturePic or
 * choiceImageAlbum again once granted. Results come back through onActivityResult under request
 * codes 1 (camera), 2 (album) and 3 (crop), and codes 1 and 2 start a crop when needCrop is set.
 * Subclasses override onImageSelected and onImageSelectCanceled to get the outcome, while
 * photoPath and cropFile carry state across the round trips.
 */
package com.bramelix.yingsi.common.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.util.ImageLoader;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AppUtils;
import unnamed.FileUtils;
import unnamed.Matisse;
import unnamed.Option;
import unnamed.PermissionUtils;

/**
 * 打开相册或拍照
 */
public abstract class BaseImageSelectActivity2 extends BaseLayoutActivity {
    /**
     * 相机拍照图片地址
     */
    public String photoPath;
    /**
     * Destination of the current crop, set by cropImage and read under request code 3 to build the
     * reported path.
     */
    public File cropFile;
    /**
     * Read when the camera or album result arrives to choose between cropImage and a direct
     * onImageSelected; it stays false unless takePhoto or chooseFromAlbum set it.
     */
    public boolean needCrop;


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Acts only while the image permission set is still not fully held, so the caller gets
        // onImageSelectCanceled and then the settings prompt.
        if (!EasyPermissions.hasPermissions(this, PermissionUtils.getImagePermissions())) {
            onImageSelectCanceled();
            showPermissionSettingsTip();
        }
    }

    @AfterPermissionGranted(1383)
    public void capturePic() {
        // The path is stored before launching because the camera writes to the EXTRA_OUTPUT
        // content URI from FileProvider and returns no path, so code 1 reads photoPath instead.
        photoPath = FileUtils.getCameraImagePath();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AppUtils.getFileProviderAuthority(), new File(photoPath))), 1);
    }

    @AfterPermissionGranted(1381)
    public void choiceImageAlbum() {
        // One selection at most, JPEG or PNG only, with in-picker capture off; the chosen path
        // returns under request code 2.
        Matisse.from(this)
                // 图片类型
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG), false)
                .countable(false)
                .capture(false)
                .captureStrategy(new Option(true, "com.ixriza.xgq.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(ImageLoader.INSTANCE.getImageEngine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(2);
    }

    public void cropImage(String photoPath) {
        // Each call replaces cropFile with a new timestamped file in the crop directory, so code 3
        // reports only the latest crop.
        cropFile = new File(FileUtils.getCropDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // Source and destination are plain file URIs, and the 1:1 aspect ratio forces a square
        // result.
        startActivityForResult(UCrop.of(Uri.fromFile(new File(photoPath)), Uri.fromFile(cropFile)).withAspectRatio(1, 1).getIntent(this), 3);
    }

    /**
     * 选图回调
     */
    public void onImageSelected(@Nullable String data) {
    }

    /**
     * 取消选图
     */
    public void onImageSelectCanceled() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        logDebug("onActivityResult()");
        switch (requestCode) {
            // Only RESULT_OK takes this path, and photoPath from capturePic is used as is.
            case 1: // 拍照
                if (resultCode != RESULT_OK) {
                    onImageSelectCanceled();
                } else if (needCrop) {
                    cropImage(photoPath);
                } else {
                    onImageSelected(photoPath);
                }
                break;
            case 2: // 相册
                if (resultCode == RESULT_OK) {
                    // A null Intent counts as a cancel and returns before super.onActivityResult.
                    if (data == null) {
                        onImageSelectCanceled();
                        return;
                    } else {
                        List<String> mSelected = Matisse.obtainPathResult(data);
                        logDebug("onSelected()");
                        // An empty selection returns with neither callback invoked and without
                        // reaching super.onActivityResult.
                        if (mSelected == null || mSelected.size() == 0) {
                            return;
                        }
                        // Only the first path is used, in line with maxSelectable(1).
                        String path = mSelected.get(0);
                        if (needCrop) {
                            cropImage(path);
                        } else {
                            onImageSelected(path);
                        }

                    }
                } else {
                    onImageSelectCanceled();
                }
                break;
            case 3: // 裁剪
                if (resultCode == RESULT_OK) {
                    // 裁剪成功
                    if (cropFile != null) {
                        onImageSelected(cropFile.getAbsolutePath());
                    } else {
                        onImageSelected(null);
                    }
                } else {
                    // A failed or cancelled crop reports onImageSelected(null), not
                    // onImageSelectCanceled, so overrides must accept null.
                    onImageSelected(null);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 拍照
     */
    public void takePhoto(boolean needCrop) {
        // Stored before the permission check so the value survives the permission round trip and
        // is there when the result is handled.
        this.needCrop = needCrop;
        if (PermissionUtils.hasImagePermissions(this)) {
            capturePic();
        } else {
            // Code 1383 matches @AfterPermissionGranted on capturePic, so a grant launches the
            // camera without another call.
            EasyPermissions.requestPermissions(this, "需要相机和读取相册的权限", 1383,
                    PermissionUtils.getImagePermissions());
        }
    }

    /**
     * 打开相册
     */
    public void chooseFromAlbum(boolean needCrop) {
        this.needCrop = needCrop;
        if (PermissionUtils.hasImagePermissions(this)) {
            choiceImageAlbum();
        } else {
            // Code 1381 routes a grant to choiceImageAlbum; TIRAMISU and later ask for
            // READ_MEDIA_IMAGES, older versions for external storage read and write.
            EasyPermissions.requestPermissions(this, "需要读取相册的权限", 1381,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    public final void showPermissionSettingsTip() {
        PermissionUtils.showSettingsDialog(this, "在设置-应用-"+AppUtils.getAppName(this)+"-权限中开启相机和读写手机存储权限，以正常使用该功能");
    }

    public final void logDebug(String msg) {
        Log.d("BaseImageSelectActivity", msg);
    }
}
