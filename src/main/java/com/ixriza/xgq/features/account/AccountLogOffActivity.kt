/*
 * Screen for requesting account deletion. It loads explanatory text through the view model, then
 * allows submission only when the agreement box is ticked, the reason has at least five characters
 * and a confirmation dialog is accepted. When the view model reports success, it fires a logout
 * request and clears local login data whether that request succeeds or fails. It then shows a
 * dialog that returns to the main screen. Loading, error and content views follow the request
 * lifecycle callbacks.
 */
package com.ixriza.xgq.features.account

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity
import com.bramelix.yingsi.ui.activitys.home.MainActivity
import com.bramelix.yingsi.ui.dialogs.SelfTipsDialog
import com.ixriza.app.lib.base.BaseVMActivity
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.AppSchemeActivity
import com.ixriza.xgq.R
import unnamed.AccountApi
import unnamed.ActivityAccountLogOffBinding
import unnamed.ApiCallback
import unnamed.SubscriptionUtils
import unnamed.TextUtil
import unnamed.ToastUtils
import unnamed.onSingleClick

/**
 * 注销账号
 */
class AccountLogOffActivity : BaseVMActivity<AccountLogOffViewModel>() {
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountLogOffActivity::class.java))
        }
    }

    private lateinit var binding: ActivityAccountLogOffBinding

    override fun getViewModelClass(): Class<AccountLogOffViewModel> {
        return AccountLogOffViewModel::class.java
    }

    override fun createLayoutView(): View {
        binding = ActivityAccountLogOffBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        viewModel.getLogOffInfo()
    }

    override fun initListeners() {
        super.initListeners()
        binding.agreementText.onSingleClick {
            AppSchemeActivity.openSchemeUrl(this, "")
        }

        // The submit button is enabled only while the box is checked, and the background swap
        // keeps its look in step with that state.
        binding.agreeCheckBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            binding.submitButton.isEnabled = isChecked
            if (isChecked) {
                binding.submitButton.setBackgroundResource(R.drawable.bg_item_red_btn)
            } else {
                binding.submitButton.setBackgroundResource(R.drawable.bg_item_gray_btn)
            }
        }

        binding.agreementText.onSingleClick {
            BrowserActivity.start(
                this,
                SystemConfigSp.getInstance().urlCancellation
            )
        }

        binding.submitButton.onSingleClick {
            val reason = binding.reasonEdit.text.toString()
            // Short reasons stop here without a request. For example, "abcd" (4 characters) shows
            // the toast and nothing is sent, while "abcde" passes.
            if (reason.length < 5) {
                showToast("请填写注销理由（5-50字）")
                return@onSingleClick
            }

            val dialog = SelfTipsDialog(this)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContent("注销账号有风险！确定要继续吗？")
            // The raw reason text goes to the view model, and the outcome comes back through
            // applySuccess, which is observed in observeData.
            dialog.setOk("确定") {
                viewModel.applyLogOff(reason)
            }

            // Cancelling the confirmation closes this whole screen, not just the dialog.
            dialog.setCancel("取消") {
                dialog.dismiss()
                finish()
            }
            dialog.show()
        }

        binding.cancelButton.onSingleClick {
            finish()
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.logOffInfoData.observe(this) {
            binding.contentText.text = TextUtil.fromHtml(it.text, 0x3F)
        }

        viewModel.applySuccess.observe(this) {
            showDefaultProgress(false)
            // The logout call's result is used only to hide the progress and clear local login
            // data. Both branches do the same thing, so the local session is dropped even when the
            // server call fails.
            val request = AccountApi.logoutRequest(object : ApiCallback<Any> {
                override fun onFailure(throwable: Throwable?) {
                    dismissProgress()
                    clearLoginSession()
                }

                override fun onSuccess(code: Int, message: String?, data: Any?) {
                    dismissProgress()
                    clearLoginSession()
                }
            })
            // This dialog appears as soon as the logout request starts. A tap on OK before that
            // request finishes does nothing, so the user must tap again.
            val dialog = SelfTipsDialog(this)
            dialog.setContent("注销账号申请提交成功，使用原账号重新登录可撤销申请。")
            dialog.setOk("确定", false) {
                // Leave only once the logout request is no longer running
                if (!SubscriptionUtils.isSubscribed(request)) {
                    dialog.dismiss()
                    MainActivity.start(this)
                    finish()
                }
            }
            dialog.setCancelShow(false)
            dialog.show()
            ToastUtils.show("注销账号申请提交成功")
        }
    }

    private fun clearLoginSession() {
        AccountApi.clearLoginData()
    }

    /**
     * Shows the loading view whenever a request starts, and onRequestComplete switches back to the
     * content view.
     */
    override fun onRequestStart(res: Int) {
        super.onRequestStart(res)
        showLoadingView()
    }

    override fun onHttpError(apiException: HttpRequestException) {
        super.onHttpError(apiException)
        showError()
        // Tapping the error view retries the info load. The retry is skipped if a previous job is
        // still active.
        setErrorViewClickListener {
            viewModel.getLogOffInfo()
        }
    }

    override fun onRequestComplete() {
        super.onRequestComplete()
        showContent()
    }

}
