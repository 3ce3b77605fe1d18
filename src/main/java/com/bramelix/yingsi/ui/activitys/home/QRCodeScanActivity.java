/*
 * Runs a QR scanner screen that reads codes either from the live camera or from a photo picked
 * from the album. onCreate adds the album menu to the toolbar and then calls initViews, which
 * builds a CaptureManager around the scanner view and starts decoding. Every later lifecycle, key
 * and permission callback is forwarded to that manager. A picked photo goes through onPhotoPicked.
 * There it is decoded in an Rx chain, and a non-empty result is returned to the caller under
 * "SCAN_RESULT" with RESULT_OK before the screen finishes. The torchOff field tracks the torch
 * between toggleTorch and onPause.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.base.BaseImageSelectActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.widget.CustomToolbar;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

import unnamed.DataObserver;
import unnamed.PermissionHelper;
import unnamed.QRCodeDecoder;
import unnamed.ResourceUtils;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;

public class QRCodeScanActivity extends BaseImageSelectActivity {
    public CustomToolbar toolbar;
    public DecoratedBarcodeView barcodeView;
    public ImageView torchButton;
    /**
     * Mirrors the torch state, starting true because the torch is off at launch; toggleTorch flips
     * it, and onPause forces it back to true.
     */
    public boolean torchOff = true;
    public CaptureManager barcodeManager;

    /**
     * Static so it can be passed to map as a method reference; onSuccess treats an empty string
     * from the decoder as "no code found".
     */
    public static String decodeQrCode(String path) {
        return QRCodeDecoder.decodeFile(path);
    }

    public void initViews(Bundle savedInstanceState) {
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        // barcodeManager is created only here, so onPause, onResume, onDestroy and the other
        // forwarding overrides all depend on initViews having run first.
        barcodeManager = new CaptureManager(this, barcodeView);
        barcodeManager.initializeFromIntent(getIntent(), savedInstanceState);
        barcodeManager.decode();

        torchButton = (ImageView) findViewById(R.id.toggleTorchView);
        torchButton.setOnClickListener(this::onTorchClick);
    }

    public final void onTorchClick(View v) {
        toggleTorch();
    }

    public final void onAlbumMenuClick(View v) {
        // Album path: with permission the photo picker opens and its result comes back through
        // onPhotoPicked; without permission a dialog tells the user where to enable it in
        // settings.
        if (hasCameraPermission()) {
            pickPhotoWithoutCrop();
        } else {
            showPermissionDialog();
        }
    }

    public void toggleTorch() {
        // Starting from torchOff == true, the first tap turns the torch on and sets the flag
        // false; the next tap reverses both.
        if (torchOff) {
            torchOff = false;
            barcodeView.setTorchOn();
        } else {
            torchOff = true;
            barcodeView.setTorchOff();
        }
    }

    public final void showPermissionDialog() {
        String content = "在设置-应用-" + ResourceUtils.getAppName(QRCodeScanActivity.this) + "-权限中开启相机和读写手机存储权限，以正常使用该功能";
        PermissionHelper.showPermissionDialog(QRCodeScanActivity.this, content);
    }

    @Override
    public void onPhotoPicked(String filePath) {
        // A cancelled or failed pick (empty path) or a path whose file no longer exists ends here
        // silently, with no toast.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // The decode step runs inside the Rx chain, and the schedulers composed after map decide
        // which thread it and the observer callbacks run on.
        Observable.just(filePath)
                .map(QRCodeScanActivity::decodeQrCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DataObserver<String>() {
                    @Override
                    public void onFailure(HttpRequestException error) {
                        ToastUtils.show(ResourceUtils.getString(R.string.qr_decode_failed));
                    }

                    @Override
                    public void onSuccess(String code) {
                        // An empty result only shows a toast, and the screen stays open so the
                        // user can try again.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.show(ResourceUtils.getString(R.string.qr_not_found));
                            return;
                        }
                        ToastUtils.show(ResourceUtils.getString(R.string.qr_scan_success));
                        // The decoded text goes back to the caller under the "SCAN_RESULT" extra,
                        // with RESULT_OK, and the activity closes.
                        Intent intent = new Intent();
                        intent.putExtra("SCAN_RESULT", code);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = getToolbar();
        toolbar.setDrawBottomLine(false);
        toolbar.addRightTextMenu(R.string.album, this::onAlbumMenuClick);

        initViews(savedInstanceState);
        initScanData();
    }

    /**
     * Empty hook called at the end of onCreate, after the views and scanner are set up.
     */
    public void initScanData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        barcodeManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first, and the activity's default handling runs only if
        // the view does not consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The torch is switched off and the flag reset on every pause, so after resuming the first
        // tap on toggleTorch turns it on again.
        barcodeView.setTorchOff();
        torchOff = true;
        barcodeManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        barcodeManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeManager.onResume();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        barcodeManager.onSaveInstanceState(outState);
    }

    public final boolean hasCameraPermission() {
        // The result comes from PermissionHelper.hasStoragePermissions for this activity, and
        // onAlbumMenuClick branches on it.
        return PermissionHelper.hasStoragePermissions(getActivity());
    }

}
