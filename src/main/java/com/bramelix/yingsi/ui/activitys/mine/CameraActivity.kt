/*
 * Runs a full-screen portrait JCameraView for taking a photo, recording a video, or both, and
 * returns the outcome to the launching activity as a result Intent. createIntent packs the mode
 * and duration extras that onCreate reads back, and getImagePath and getVideoPath read the extras
 * set on success. Each capture, record or error callback sets a result and finishes; pause and
 * resume are forwarded to the camera view.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cjt2325.cameralibrary.JCameraView
import com.cjt2325.cameralibrary.listener.ClickListener
import com.cjt2325.cameralibrary.listener.ErrorListener
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.cjt2325.cameralibrary.util.DeviceUtil
import com.cjt2325.cameralibrary.util.FileUtil
import unnamed.CameraBinding
import unnamed.StorageDirs

class CameraActivity : AppCompatActivity() {

    lateinit var binding: CameraBinding
    lateinit var cameraView: JCameraView
    /**
     * Any value above 1000 makes onCreate set a fixed 15000 limit; for example 5000 and 60000 both
     * give 15000, while 1000 or less leaves the camera view's own default.
     */
    private var maxDuration = 0
    /**
     * Selects the mode: 1 records with the front camera, 2 photographs with the rear camera, and
     * anything else, including the missing-extra default 0, allows both.
     */
    private var captureType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = CameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        captureType = intent.getIntExtra("b_key_type", 0)
        maxDuration = intent.getIntExtra("maxDuration", 0)
        cameraView = binding.jcameraview
        if (maxDuration > 1000) {
            cameraView.setMaxDuration(15 * 1000)
        }
        cameraView.setSaveVideoPath(StorageDirs.getVideosDir(this).path)
        if (captureType == 1) {
            // record only
            cameraView.setFeatures(258)
            cameraView.switchFrontCamera()
            cameraView.setTip("请长按录像")
        } else if (captureType == 2) {
            // capture only
            cameraView.setFeatures(257)
            cameraView.switchPostCamera()
            cameraView.setTip("请点击拍照")
        } else {
            // capture and record
            cameraView.setFeatures(259)
            cameraView.setTip("点击拍照，长按录像")
        }
        cameraView.setMediaQuality(2000000)
        cameraView.setErrorLisenter(object : ErrorListener {
            override fun onError() {
                Log.i("CJT", "camera error")
                val intent = Intent()
                // Finishes with the custom result code 103 and an empty Intent, which carries no
                // path extras.
                setResult(103, intent)
                finish()
            }

            override fun AudioPermissionError() {
                // An audio permission error only shows a toast; the screen stays open.
                Toast.makeText(this@CameraActivity, "没有录音权限！", Toast.LENGTH_SHORT).show()
            }
        })
        cameraView.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap) {
                //获取图片bitmap
                val path = FileUtil.saveBitmap("JCamera", bitmap)
                val intent = Intent()
                intent.putExtra("path", path)
                // Type 2 marks a photo; path is the saved bitmap file.
                intent.putExtra("type", 2)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun recordSuccess(url: String, firstFrame: Bitmap) {
                //获取视频路径
                val path = FileUtil.saveBitmap("JCamera", firstFrame)
                Log.i("CJT", "url = $url, Bitmap = $path")
                val intent = Intent()
                // Type 1 marks a video; path here is the saved first frame and videoPath the
                // recording's location.
                intent.putExtra("type", 1)
                intent.putExtra("path", path)
                intent.putExtra("videoPath", url)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        cameraView.setLeftClickListener(object : ClickListener {
            override fun onClick() {
                // Closing sets no result, so the caller receives Activity.RESULT_CANCELED.
                finish()
            }
        })
        cameraView.setRightClickListener(object : ClickListener {
            override fun onClick() {
                cameraView.switchCamera() }
        })
        cameraView.postDelayed({ cameraView.autoFocus() }, 800)
        Log.i("CJT", DeviceUtil.getDeviceModel())
    }

    override fun onPause() {
        super.onPause()
        cameraView.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraView.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start so the navigation and status bars stay hidden after returning
        // to the screen.
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    companion object {
        /**
         * Pairs with the keys onCreate reads: b_key_type for the mode and maxDuration for the
         * limit.
         */
        fun createIntent(context: Activity, type: Int, maxDuration: Int): Intent {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("b_key_type", type)
            intent.putExtra("maxDuration", maxDuration)
            return intent
        }

        fun getImagePath(data: Intent): String? {
            return data.getStringExtra("path")
        }

        fun getVideoPath(data: Intent): String? {
            return data.getStringExtra("videoPath")
        }
    }
}
