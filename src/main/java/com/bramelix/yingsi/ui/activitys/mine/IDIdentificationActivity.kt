/*
 * Runs a real-name identity check by face verification with the Tencent cloud face SDK, and shows
 * the saved result when the user is already verified. A click on titleView checks the ID number,
 * the camera-permission grant asks the presenter for a face order, and onAuthOrderLoaded passes
 * that order to initSdk. A successful SDK login starts the face check, whose result goes back to
 * the presenter as code 1 or 2, and onAuthInfoLoaded then stores and shows the verified identity.
 * isAuth, realName and idCard are shared by the intent, the presenter callbacks and
 * updateViewState, which switches between editable inputs and a masked read-only view.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.IDAuthInfoEntity
import com.bramelix.yingsi.core.bo.mine.IDAuthOrderEntity
import com.bramelix.yingsi.core.events.user.FaceVeirifySuccessEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.util.AddSpaceTextWatcher
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.manager.AppPermissions
import unnamed.AppEventBus
import unnamed.IDIdentificationPresenter
import unnamed.IDIdentificationView
import unnamed.IdCardValidator
import unnamed.InputDialogBinding
import unnamed.Logger3
import unnamed.MaskUtils
import unnamed.SimpleTextWatcher
import unnamed.ToastUtils
import unnamed.onSingleClick

class IDIdentificationActivity  : BaseLayoutActivity(), IDIdentificationView {

    companion object Launcher {
        /**
         * The extra keys must match the ones read in onCreate, where a null realName or idCard
         * becomes an empty string.
         */
        fun launch(context: Context, isAuth: Boolean, realName: String?, idCard: String?) {
            val intent = Intent(context, IDIdentificationActivity::class.java).also {
                it.putExtra("isAuth", isAuth)
                it.putExtra("realName", realName)
                it.putExtra("idCard", idCard)
            }
            context.startActivity(intent)
        }
    }
    /**
     * 刷脸SDK颜色模式
     */
    private var colorMode: String? = null
    /**
     * 是否展示成功页面
     */
    private var showSuccessPage: Boolean = false
    /**
     * 是否展示失败页面
     */
    private var showFailPage: Boolean = false
    /**
     * 是否上传视频
     */
    private var videoUpload: Boolean = false


    private var videoCheck: Boolean = false
    /**
     * 比对照片类型
     */
    private var compareType: String? = null

    /**
     * Starts from the launch intent and is overwritten by onAuthInfoLoaded; while true, it keeps
     * the submit view disabled whatever the input.
     */
    private var isAuth = false
    private var realName: String = ""
    private var idCard: String = ""


    /**
     * Created and attached in initViews and detached in onDestroy; touching it before initViews
     * throws, because it is lateinit.
     */
    lateinit var mIDIdentificationPresenter: IDIdentificationPresenter

    lateinit var binding: InputDialogBinding

    /**
     * The grant callback bound in onCreate is what calls requestFaceLogin.
     */
    private val permissionHelper = AppPermissions.CameraPermission()

    override fun createLayoutView(): View {
        binding = InputDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras must be read before refreshState, because updateViewState picks its layout
        // from isAuth and shows realName and idCard.
        intent.run {
            isAuth = getBooleanExtra("isAuth", false)
            realName = getStringExtra("realName") ?: ""
            idCard = getStringExtra("idCard") ?: ""
        }

        initViews()
        refreshState()
        // Bound after initViews, so the presenter already exists when the callback calls
        // requestFaceLogin.
        permissionHelper.bindActivityWithCallback(this@IDIdentificationActivity) {
            requestFaceLogin()
        }
    }

    private fun refreshState() {
        updateViewState()
    }

    private fun requestFaceLogin() {
        // The order comes back through onAuthOrderLoaded, the view callback that starts the SDK.
        mIDIdentificationPresenter.requestFaceOrder()
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy so the view is released while the activity is still
        // being torn down.
        mIDIdentificationPresenter.detach()
        super.onDestroy()
    }

    private fun initViews() {
        mIDIdentificationPresenter = IDIdentificationPresenter()
        mIDIdentificationPresenter.attach(this@IDIdentificationActivity)

        // contentInput holds the real name; each edit recomputes whether submitting is allowed.
        binding.contentInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                setSubmitEnabled(isInputValid())
            }
        })

        // Inserts spaces into the ID number as it is typed, which is why getIdNumber strips them
        // before use.
        AddSpaceTextWatcher(binding.nameInput, 21).setSpaceType(AddSpaceTextWatcher.SpaceType.IDCardNumberType)
        binding.nameInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                setSubmitEnabled(isInputValid())
            }
        })

        /* SDK参数设置初始化*/
        //1.设置相关参数信息-----------------------------------------------------------------------------------
        //1.1 颜色模式
        colorMode = "black"
        //1.2 不展示成功页面
        showSuccessPage = false
        //1.3 不展示失败页面
        showFailPage = false
        //1.4 上传视频
        videoUpload = true
        videoCheck = true
        //1.5 比对照片类型
        compareType = "idCard"

        // titleView acts as the submit button: the permission request, and with it the face flow,
        // only starts when the ID number passes isIdNumberValid.
        binding.titleView.apply {
            onSingleClick {
                Logger3.debug("idNumber: ${getIdNumber()}")
                if (isIdNumberValid(getIdNumber())) {
                    requestPermissions()
                }
            }
        }
    }

    /**
     * The validator returns a string, and the number is valid only when that string equals the
     * input. Any other non-empty reply is shown as a toast, so input "abc" with a message back
     * gives a toast and false, while an empty reply gives false with no toast.
     */
    private fun isIdNumberValid(str: String): Boolean {
        val tipsStr = IdCardValidator.validate(str)
        if (!TextUtils.isEmpty(tipsStr) && !TextUtils.equals(tipsStr, str)) {
            ToastUtils.showAppToast(tipsStr)
        }
        return TextUtils.equals(tipsStr, str)
    }

    private fun requestPermissions() {

        permissionHelper.request()
    }

    /**
     * Both fields must be non-empty, and the ID number is judged after its spaces are removed.
     */
    private fun isInputValid() =
        !TextUtils.isEmpty(getRealName()) && !TextUtils.isEmpty(getIdNumber())

    override fun getRealName(): String {
        return binding.contentInput.text.toString()
    }

    override fun getIdNumber(): String {
        // Removes every space, so "1101 0119" becomes "11010119" before validation or submission.
        return binding.nameInput.text.toString().replace(" ".toRegex(), "")
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.titleView.run {
            // Being verified always wins, so input changes cannot re-enable submission.
            isEnabled = enabled && !isAuth
        }
    }

    private fun updateViewState(){
        if (isAuth){
            binding.contentInput.visibility = View.GONE
            binding.nameInput.visibility = View.GONE
            binding.confirmView.visibility = View.VISIBLE
            binding.hintView.visibility = View.VISIBLE
            // Only the masked forms of the stored name and ID number are shown, never the raw
            // values.
            binding.confirmView.text = MaskUtils.maskAllButFirst(realName)
            binding.hintView.text = MaskUtils.maskMiddle(idCard)

            // Inputs lose focus and input too, so the hidden fields cannot be edited.
            disableInputs()
            binding.titleView.setText(R.string.authStatus0)
            setSubmitEnabled(false)
        }else{
            binding.contentInput.visibility = View.VISIBLE
            binding.nameInput.visibility = View.VISIBLE
            binding.confirmView.visibility = View.GONE
            binding.hintView.visibility = View.GONE
        }
    }

    private fun disableInputs() {
        binding.contentInput.run {
            isFocusable = false
            isEnabled = false
        }
        binding.nameInput.run {
            isFocusable = false
            isEnabled = false
        }
    }

    /**
     * The result code follows handleVerifyResult: 1 for success and 2 for failure.
     */
    private fun submitAuthResult(result: Int, orderNo: String) {
        mIDIdentificationPresenter.submitResult(result, orderNo)
    }

    private fun handleVerifyResult(result: WbFaceVerifyResult?) {
        if (result == null) return
        if (result.isSuccess) {
            // Marks the user as verified in UserInfoSp on success only, before the result is sent
            // to the presenter.
            UserInfoSp.getInstance().setIsAuth(1)
            submitAuthResult(1, result.orderNo)
        } else {
            submitAuthResult(2, result.orderNo)
        }
    }

    private fun handleLoginFailure(wbFaceError: WbFaceError?) {
        Logger3.info("onLoginFailed!")
        if (wbFaceError != null) {
            Logger3.debug("登录失败！domain=" + wbFaceError.domain + " ;code= " + wbFaceError.code + " ;desc=" + wbFaceError.desc + ";reason=" + wbFaceError.reason)
            Logger3.debug("登录失败！domain=" + wbFaceError.domain + " ;code= " + wbFaceError.code + " ;desc=" + wbFaceError.desc + ";reason=" + wbFaceError.reason)
            // Parameter errors show the SDK reason; every other domain shows its description.
            if (wbFaceError.domain == "WBFaceErrorDomainParams") {
                //参数错误
                ToastUtils.showAppToast("传入参数有误！" + wbFaceError.reason)
            } else {
                //登录刷脸sdk失败
                ToastUtils.showAppToast("登录刷脸sdk失败！" + wbFaceError.desc)
            }
        } else {
            Logger3.error("sdk返回error为空！")
            Logger3.debug("sdk返回error为空！")
        }
    }

    /**
     * A failed result shows the error description and is still submitted as code 2. A null result
     * only shows a toast and submits nothing. release is called after each of these branches.
     */
    private fun startFaceVerify() {
        WbCloudFaceVerifySdk.getInstance()
            .startWbFaceVerifySdk(this) { result ->
                if (result != null) {
                    if (result.isSuccess) {
                        logVerifyResult(result)
                        handleVerifyResult(result)
                    } else {
                        val error = result.error
                        if (error != null) {
                            Logger3.error(error.toString())
                            showToast(error.desc)

                        }
                        handleVerifyResult(result)
                    }
                } else {
                    Logger3.error("sdk验证结果为空")
                    showToast("验证失败")

                }
                WbCloudFaceVerifySdk.getInstance().release()
            }
    }

    private fun logVerifyResult(result: WbFaceVerifyResult) {
        Logger3.info(
            "result - "
                    + "isSuccess = " + result.isSuccess
                    + ", "
                    + "liveRate = " + result.liveRate
                    + ", "
                    + "similarity = " + result.similarity
                    + ", "
                    + "orderNo = " + result.orderNo
        )
    }

    /**
     * Turns the order fields into SDK input, then logs in to the SDK; only a successful login
     * starts the face check.
     */
    private fun startCloudFaceSdk(
        faceId: String,
        agreementNo: String,
        clientIp: String,
        gps: String,
        openApiAppId: String,
        openApiAppVersion: String,
        openApiNonce: String,
        openApiUserId: String,
        openApiSign: String,
        keyLicence: String,
    ) {
        Logger3.debug("initCloudFaceService: ${faceId}")
        val bundle = Bundle()
        // The order fields go into InputData with GRADE mode, so the SDK receives the faceId,
        // signature and licence issued with the order.
        val data = WbCloudFaceVerifySdk.InputData(
            faceId,
            agreementNo,
            openApiAppId,
            openApiAppVersion,
            openApiNonce,
            openApiUserId,
            openApiSign,
            FaceVerifyStatus.Mode.GRADE,
            keyLicence
        )
        Logger3.debug("appId: ${openApiAppId}")
        Logger3.debug("appVersion: ${openApiAppVersion}")
        Logger3.debug("userId: ${openApiUserId}")
        Logger3.debug("nonce: ${openApiNonce}")
        Logger3.debug("data: ${data}")

        // The SDK reads these keys from the bundle; the page, color, video-upload and compare
        // options come from the values set in initViews.
        bundle.putSerializable("inputData", data) //WbCloudFaceVerifySdk.InputData
        bundle.putBoolean("showSuccessPage", showSuccessPage)

        bundle.putBoolean("showFailPage", showFailPage)
        bundle.putString("colorMode", colorMode)
        bundle.putBoolean("videoUpload", videoUpload)
        bundle.putBoolean("videoCheck", false)
        bundle.putString("compareType", compareType)
        // initSdk has to succeed before startWbFaceVerifySdk runs, so verification is only started
        // from onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginSuccess() {
                Logger3.debug("WbCloudFaceVerifySdk 登录成功")
                startFaceVerify()
            }

            override fun onLoginFailed(wbFaceError: WbFaceError) {
                Logger3.debug("WbCloudFaceVerifySdk 登录失败")
                handleLoginFailure(wbFaceError)
            }
        })
    }


    /**
     * A null reply is ignored. Otherwise the verified identity is stored, a success toast is
     * shown, the name and ID number are posted on the event bus, and the screen switches to its
     * masked read-only state.
     */
    override fun onAuthInfoLoaded(result: IDAuthInfoEntity?) {
        if (result == null) return
        isAuth = result.isAuth
        realName = result.realName
        idCard = result.idCard
        ToastUtils.showAppToastRes(R.string.systemResp_person_certification_success)

        AppEventBus.getInstance().post(FaceVeirifySuccessEvent(realName, idCard))
        updateViewState()
    }

    /**
     * A null order is ignored, and no SDK call is made.
     */
    override fun onAuthOrderLoaded(result: IDAuthOrderEntity?) {
        if (result == null) return
        val faceId = result.faceId
        val agreementNo = result.agreementNo
        val clientIp = result.clientIp
        val gps = result.gps
        val openApiAppId = result.openApiAppId
        val openApiAppVersion = result.openApiAppVersion
        val openApiNonce = result.openApiNonce
        val openApiUserId = result.openApiUserId
        val openApiSign = result.openApiSign
        val keyLicence = result.keyLicence
        startCloudFaceSdk(
            faceId,
            agreementNo,
            clientIp,
            gps,
            openApiAppId,
            openApiAppVersion,
            openApiNonce,
            openApiUserId,
            openApiSign,
            keyLicence
        )
    }
}
