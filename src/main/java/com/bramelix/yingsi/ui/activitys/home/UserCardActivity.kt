/*
 * Shows a user card with nickname, avatar, QR code and, for the signed-in user, an invite code,
 * for either the id passed in the intent or the stored user. onCreate sets the starting visibility
 * and starts loadUserCard. On success, showUserCard posts updateCardView, which loads the avatar
 * and calls showQrCode; that sets qrReady and reveals the card. The share menu opens through
 * expandMenu and closes through collapseMenu, and menuExpanded records which state it is in for
 * back presses and taps. A scanned QR code goes through launcher to fetchUserCard, which opens a
 * FollowDialog instead of replacing the card on screen.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.mine.UserCardDataEntity
import com.bramelix.yingsi.core.bo.mine.UserCardEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.base.BaseLayoutActivity

import unnamed.ActivityResultHelper
import unnamed.ApiCallbackAdapter
import unnamed.AppContext
import unnamed.DensityUtils
import unnamed.FileUtils
import unnamed.FollowDialog
import com.google.zxing.integration.android.IntentIntegrator
import unnamed.Logger
import unnamed.QrCodeUtil
import unnamed.SharePlatform
import unnamed.ShareHelper
import com.liulishuo.share.SsoShareManager
import unnamed.ShareUrlParser
import unnamed.StorageDirs
import unnamed.ToastUtils
import unnamed.UserApi
import unnamed.UserCardBinding
import unnamed.ViewUtils
import unnamed.setThrottledClick

class UserCardActivity : BaseLayoutActivity() {
    lateinit var binding: UserCardBinding
    /**
     * Set only by showQrCode; until then the save button does nothing, so a card without its QR
     * code is never saved.
     */
    var qrReady: Boolean = false
    //如果idNum是空的,就是查询自己的个人名片
    var idNum: String? = null
    /**
     * True from expandMenu until collapseMenu; onBackPressed and the action_bar branch read it.
     */
    var menuExpanded = false

    /**
     * Captured from the card layout on the first share click and reused for every later share,
     * because it is never reset here.
     */
    var shareBitmap: Bitmap? = null

    /**
     * Registered in onCreate with the scan-result handler; openScanner launches through it.
     */
    val launcher = ActivityResultHelper()

    private fun getNicknameView(): TextView {
        return binding.nickname
    }

    val inviteCodeView: TextView
        get() = binding.inviteCode

    val inviteCodeLayout: View
        get() = binding.inviteCodeLayout

    fun getHeadImageView(): CustomImageView {
        return binding.headImageView
    }

    val qrcodeImageView: ImageView
        get() = binding.qrcodeImage

    fun getScanButton(): View {
        return binding.btnScan
    }

    fun getMenuRightView(): View {
        return binding.menuRight
    }

    fun getUserCardLayoutView(): View {
        return binding.userCardLayout
    }

    fun getMenuActionLayout(): View {
        return binding.menuActionLayout
    }

    fun getShareActionLayout(): View {
        return binding.shareActionLayout
    }

    fun getUserCardLogo(): View {
        return binding.userCardLogo
    }


    /**
     * TextUtils.equals treats two nulls as equal. onCreate falls back to the stored idnum when the
     * extra is empty, so opening without an extra counts as the current user.
     */
    private fun isCurrentUser(): Boolean {
        return TextUtils.equals(idNum, UserInfoSp.getInstance().idnum)
    }

    /**
     * Used for ids read from scanned codes. It shows a progress indicator, and both outcomes
     * dismiss it; null data ends without a dialog.
     */
    fun fetchUserCard(idNum: String) {
        showLoading()
        UserApi.fetchUserCardByIdNum(idNum, object : ApiCallbackAdapter<UserCardDataEntity>() {
            override fun onSuccess(
                code: Int,
                message: String,
                data: UserCardDataEntity?
            ) {
                dismissProgress()
                if (data == null) {
                    return
                }
                showShareDialog(data.userCard)
            }

            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                dismissProgress()
            }
        })
    }

    /**
     * Nothing overrides failure here, so an error leaves the card invisible. The isFinishing check
     * keeps the callback from filling views after the activity has closed.
     */
    fun loadUserCard(idNum: String?) {
        UserApi.fetchUserCardByIdNum(idNum, object : ApiCallbackAdapter<UserCardDataEntity>() {
            override fun onSuccess(code: Int, message: String, data: UserCardDataEntity?) {
                if (data == null) {
                    return
                }
                if (isFinishing) {
                    return
                }
                showUserCard(data.userCard, data.inviteCode)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty extra means the screen shows the user's own card.
        idNum = intent.getStringExtra("idnum")
        if (TextUtils.isEmpty(idNum)) {
            idNum = UserInfoSp.getInstance().idnum
        }

        // INVISIBLE rather than GONE keeps the card in layout, so its views are measured before
        // showQrCode reads the QR image width.
        getUserCardLayoutView().visibility = View.INVISIBLE

        inviteCodeLayout.visibility = View.GONE
        // Own card: the scan button is shown, the avatar loads at once from stored user info and
        // the logo stays hidden until saving or sharing. Another user's card shows the logo from
        // the start.
        if (isCurrentUser()) {
            getScanButton().setVisibility(View.VISIBLE)
            getHeadImageView().loadAvatar(UserInfoSp.getInstance().getUserInfo())
            getUserCardLogo().setVisibility(View.INVISIBLE)
        } else {
            getScanButton().setVisibility(View.GONE)
            getUserCardLogo().setVisibility(View.VISIBLE)
        }
        loadUserCard(idNum)

        // Every share button routes to onShareOptionClick, which picks the platform from the view
        // id.
        binding.wechatTimelineBtn.setThrottledClick {
            onShareOptionClick(it)
        }
        binding.wechatBtn.setThrottledClick {
            onShareOptionClick(it)
        }
        binding.qqBtn.setThrottledClick {
            onShareOptionClick(it)
        }
        binding.qzoneBtn.setThrottledClick {
            onShareOptionClick(it)
        }
        binding.moreShareBtn.setThrottledClick {
            onShareOptionClick(it)
        }

        binding.closeBtn.setThrottledClick {
            onActionClick(it)
        }
        binding.shareBtn.setThrottledClick {
            onActionClick(it)
        }
        binding.btnSave.setThrottledClick {
            onActionClick(it)
        }
        binding.btnScan.setThrottledClick {
            onActionClick(it)
        }
        binding.btnBack.setThrottledClick {
            onActionClick(it)
        }
        binding.userCardLayout.setThrottledClick {
            onActionClick(it)
        }

        // The result code is fixed to RESULT_OK here, so parsing depends on the data alone. A null
        // result or empty contents ends quietly.
        launcher.register(this) { data ->
            val result =
                IntentIntegrator.parseActivityResult(RESULT_OK, data) ?: return@register
            val content = result.contents
            //处理扫描结果
            if (TextUtils.isEmpty(content)) {
                return@register
            }

            // An empty extracted id shows a toast; past that check idnum is non-empty and is
            // fetched.
            val idnum = ShareUrlParser.extractUserId(content)
            if (TextUtils.isEmpty(idnum)) {
                ToastUtils.showCenteredToast(AppContext.getString(R.string.qr_content_unknow))
                return@register
            }
            fetchUserCard(idnum!!)
        }
    }


    override fun useToolbar(): Boolean {
        return false
    }


    fun onShareOptionClick(v: View) {
        // The more button matches no branch, so it maps to SharePlatform.NONE.
        val platform = when (v.id) {
            R.id.wechat_btn -> {
                SharePlatform.WECHAT
            }

            R.id.wechat_timeline_btn -> {
                SharePlatform.WECHAT_TIMELINE
            }

            R.id.qq_btn -> {
                SharePlatform.QQ
            }

            R.id.qzone_btn -> {
                SharePlatform.QZONE
            }

            else -> {
                SharePlatform.NONE
            }
        }

        // The capture happens lazily; a null capture is reported as a failed share.
        if (shareBitmap == null) {
            shareBitmap = ViewUtils.getViewBitmap(getUserCardLayoutView())
        }
        val bitmap = shareBitmap
        if (bitmap == null) {
            ToastUtils.showAppToast("分享失败")
            return
        }
        // Every platform except WECHAT_TIMELINE is handed to share, including NONE from the
        // more button.
        if (platform != SharePlatform.WECHAT_TIMELINE) {
            ShareHelper.share(
                this,
                platform,
                null,
                bitmap,
                ShareSuccessCallback()
            )
        }
    }

    fun onActionClick(v: View) {
        when (v.id) {
            R.id.close_btn -> {
                finish()
            }

            R.id.btn_save -> {
                // Ignored until the QR code is drawn.
                if (qrReady) {
                    showUserCardLogo()
                }
            }

            R.id.btn_scan -> {
                openScanner()
            }

            R.id.share_btn -> {
                expandMenu()
            }

            // Closes the menu only when it is open, so taps on a collapsed card do nothing.
            R.id.action_bar -> {
                if (menuExpanded) {
                    collapseMenu()
                }
            }

            R.id.btn_back -> {
                collapseMenu()
            }

            else -> {
                //do nothing
            }
        }
    }

    /**
     * The logo is made visible before the capture. The save is posted so it runs later on the main
     * thread, after that visibility change is applied.
     */
    fun showUserCardLogo() {
        getUserCardLogo().visibility = View.VISIBLE
        getUserCardLayoutView().post {
            saveCardToGallery(this)
        }
    }

    fun openScanner() {
        val builder = IntentIntegrator(this)
        builder.setCaptureActivity(QRCodeScanActivity::class.java)
        // Limits scanning to QR codes, the only format the card produces.
        builder.setDesiredBarcodeFormats("QR_CODE")
        val intent = builder.createScanIntent()
        launcher.launch(intent)
    }

    fun expandMenu() {
        menuExpanded = true
        // With the default center pivot, scaling to 0.7 moves each edge 15% of the height inward.
        // Translating up by that amount less 10dp leaves the top 10dp below where it was. Example:
        // with height 1000px and 10dp = 30px, top = 120 and the scaled top sits 30px below the
        // original.
        val top = 0.15f * getUserCardLayoutView().height - DensityUtils.dpToPx(this, 10f)
        getUserCardLayoutView().animate().scaleX(0.7f).scaleY(0.7f).translationY(-top)
            .setDuration(300).start()

        // The action menu slides up by its own height, and the scan button slides down by its own
        // height.
        getMenuActionLayout().animate().translationY(-getMenuActionLayout().height.toFloat())
            .setDuration(100).start()
        getScanButton().animate().translationY(getScanButton().height.toFloat()).setDuration(100)
            .start()

        getShareActionLayout().visibility = View.VISIBLE
        // Offset by its height before animating, so the panel slides in from below instead of
        // jumping.
        getShareActionLayout().translationY = getShareActionLayout().height.toFloat()
        getShareActionLayout().animate().translationY(0f).setDuration(100).start()

        getUserCardLogo().visibility = View.VISIBLE
    }

    fun collapseMenu() {
        menuExpanded = false
        getUserCardLayoutView().animate().scaleX(1.0f).scaleY(1.0f).translationY(0f).setDuration(
            300
        ).start()

        getMenuActionLayout().animate().translationY(0f).setDuration(300).start()
        getScanButton().animate().translationY(0f).setDuration(300).start()

        // The panel stays VISIBLE and is only moved off by its height.
        getShareActionLayout().animate()
            .translationY(getShareActionLayout().height.toFloat()).setDuration(100).start()
        // The logo is hidden again only on the user's own card; other cards keep it visible.
        if (isCurrentUser()) {
            getUserCardLogo().visibility = View.INVISIBLE
        }
    }

    /**
     * The invite code is shown only on the user's own card.
     */
    fun showUserCard(userCard: UserCardEntity, invideCode: String) {
        if (isCurrentUser()) {
            inviteCodeLayout.visibility = View.VISIBLE
            inviteCodeView.text = invideCode
        }
        getNicknameView().text = userCard.nickName
        // postDelayed with 0 defers updateCardView behind work already queued, which gives the QR
        // image view a chance to be laid out before its width is read.
        val postTask: Runnable = Runnable { updateCardView(this, userCard) }
        qrcodeImageView.postDelayed(postTask, 0L)
    }

    fun showQrCode(userCardUrl: String) {
        // The QR bitmap is square and sized to the view's current width, which is zero if layout
        // has not happened yet.
        val qrcodeWidth = qrcodeImageView.width
        Logger.debug("width: $qrcodeWidth -- qrcodeWidth: $qrcodeWidth")
        val bitmap =
            QrCodeUtil.createQrCodeLogBounds(userCardUrl, qrcodeWidth, qrcodeWidth, null)
        qrcodeImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        qrcodeImageView.setImageBitmap(bitmap)
        // Enables saving and reveals the card and the right-hand menu together.
        qrReady = true

        getUserCardLayoutView().visibility = View.VISIBLE
        getMenuRightView().visibility = View.VISIBLE
    }

    /**
     * A null card is ignored.
     */
    fun showShareDialog(userCardEntity: UserCardEntity?) {
        if (userCardEntity == null) {
            return
        }
        val qc = FollowDialog(getActivity())
        qc.setUserCard(userCardEntity)
        qc.setAutoDismiss(true)
        qc.show()
    }

    /**
     * Reports success only; other share outcomes use the base listener's behaviour.
     */
    class ShareSuccessCallback : SsoShareManager.ShareStateListener() {
        override fun onSuccess() {
            super.onSuccess()
            ToastUtils.showAppToast("分享成功")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back press closes an open share menu; the next one leaves the screen.
        if (menuExpanded) {
            collapseMenu()
            return
        }
        super.onBackPressed()
    }

    override fun createLayoutView(): View {
        binding = UserCardBinding.inflate(layoutInflater)
        return binding.root
    }

    //保存个人名片到图库, 要告诉系统有新文件加入了
    companion object {
        /**
         * Captures the card while the logo is visible, then hides the logo again on the user's own
         * card so it matches the collapsed look. The image is saved at quality 100 to a cache
         * image path, a media-scan broadcast with its file URI is sent, and a toast confirms the
         * save.
         */
        fun saveCardToGallery(activity: UserCardActivity) {
            val originalQrcode = ViewUtils.getViewBitmap(activity.getUserCardLayoutView())
            if (activity.isCurrentUser()) {
                activity.getUserCardLogo().visibility = View.INVISIBLE
            }
            val fileName = StorageDirs.createCacheImagePath(activity)
            FileUtils.saveBitmap(originalQrcode, fileName, 100)
            //通知相册刷新, 插入到数据库
            activity.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$fileName")
                )
            )
            ToastUtils.showAppToast(activity.getString(R.string.save_success))
        }

        /**
         * The task is posted from showUserCard, so it can run after the activity starts finishing;
         * in that case it stops before touching views.
         */
        private fun updateCardView(activity: UserCardActivity, userCard: UserCardEntity) {
            if (activity.isFinishing) {
                return
            }
            val avatar = userCard.avatar
            //设置头像
            val headImageView: CustomImageView = activity.getHeadImageView()
            headImageView.loadAvatar(avatar)

            //生成二维码
            val url = userCard.url
            activity.showQrCode(url)
        }
    }
}
