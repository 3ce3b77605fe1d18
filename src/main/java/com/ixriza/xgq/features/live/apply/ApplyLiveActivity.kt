/*
 * Shows the four conditions for applying to go live and lets the user submit an application once
 * every condition is met. Each onResume asks ApplyLiveViewModel to fetch the conditions. The
 * conditionsData observer stores the entity, fills in each row and re-evaluates the apply button.
 * The agreement checkbox also re-evaluates the button. Each row either opens the screen that
 * completes its condition or shows a toast with its status, and a successful application closes
 * the activity.
 */
package com.ixriza.xgq.features.live.apply

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.home.PhoneAuthActivity
import com.bramelix.yingsi.ui.activitys.mine.EditUserNameActivity
import com.bramelix.yingsi.ui.activitys.mine.IDIdentificationActivity
import com.ixriza.app.lib.base.BaseVMActivity
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.live.ApplyLiveConditionsEntity
import com.ixriza.xgq.data.events.home.MineShowAvatarDialogEvent
import com.ixriza.xgq.widget.CustomTextView
import unnamed.ActivityApplyLiveBinding
import unnamed.EventDispatcher
import unnamed.UserSettingsSp2
import unnamed.UserUtils
import unnamed.getColorCompat
import unnamed.onSingleClick

class ApplyLiveActivity : BaseVMActivity<ApplyLiveViewModel>() {
    private lateinit var binding: ActivityApplyLiveBinding
    /**
     * Holds the latest fetched conditions. It stays null until the first fetch arrives, which
     * keeps the apply button disabled until then.
     */
    private var conditionsEntity: ApplyLiveConditionsEntity? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ApplyLiveActivity::class.java))
        }
    }

    override fun getViewModelClass() = ApplyLiveViewModel::class.java

    override fun createLayoutView(): View {
        binding = ActivityApplyLiveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListeners() {
        super.initListeners()
        // Tapping the error view retries the conditions fetch.
        multiStateView.errorView.onSingleClick { viewModel.fetchApplyConditions() }
        binding.tvApply.onSingleClick {
            // A user whose isAnchor is 1 gets a toast instead of a request. A null current user
            // also passes this comparison, so the request is sent.
            if (UserUtils.getCurrentUser()?.isAnchor != 1) {
                viewModel.applyLive()
            } else {
                showToast("请勿重复申请")
            }
        }
        // The button is re-evaluated against the stored entity, so checking the box before any
        // data arrives still leaves it disabled.
        binding.cbAgreement.setOnCheckedChangeListener { _, _ ->
            updateSubmitButton()
        }
    }

    override fun observeData() {
        viewModel.conditionsData.observe(this) {
            conditionsEntity = it
            dismissProgress()
            showConditions(it)
        }
        viewModel.applySuccessData.observe(this) {
            finish()
        }
    }

    override fun onDestroy() {
        UserSettingsSp2.setNotifyApplySingleLive(false)
        super.onDestroy()
    }

    override fun onRequestComplete() {
        super.onRequestComplete()
        showContent()
    }

    override fun onHttpError(e: HttpRequestException) {
        super.onHttpError(e)
        // While viewState is 0, the current view stays in place and the error view is not shown.
        if (multiStateView.viewState == 0) {
            return
        }
        showError()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the statuses after the user returns from a completion
        // screen. The view model drops the call if a fetch is already running.
        viewModel.fetchApplyConditions()
    }

    private fun showConditions(entity: ApplyLiveConditionsEntity) {
        getStatusText(entity.mobileFinish).let {
            binding.tvPhone.text = it
        }
        getStatusText(entity.nameFinish).let {
            binding.tvNameVerify.text = it
        }
        getStatusText(entity.headFinish).let {
            binding.tvAvatar.text = it
        }
        getStatusText(entity.nicknameFinish).let {
            binding.tvNickname.text = it
        }
        // Each refresh replaces the row's click listener, so the listener always acts on the
        // status from the latest fetch.
        setItemView(binding.llPhone, binding.tvPhone, entity.mobileFinish) {
            PhoneAuthActivity.start(this)
        }
        setItemView(binding.llNameVerify, binding.tvNameVerify, entity.nameFinish) {
            IDIdentificationActivity.launch(
                this,
                UserInfoSp.getInstance().isAuth(),
                "",
                ""
            )
        }
        setItemView(binding.llAvatar, binding.tvAvatar, entity.headFinish) {
            // The avatar row opens no screen of its own. It posts an event with code 3 and closes
            // this activity.
            EventDispatcher.getDefault().post(MineShowAvatarDialogEvent(3))
            finish()
        }
        setItemView(binding.llNickname, binding.tvNickname, entity.nicknameFinish) {
            EditUserNameActivity.start(this)
        }
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        val entity = conditionsEntity
        val agreement = binding.cbAgreement.isChecked
        // Enabled only when all four statuses equal 1 and the agreement is checked. For example, a
        // nameFinish of 2 keeps the button disabled.
        binding.tvApply.isEnabled = entity != null && entity.headFinish == 1 && entity.nameFinish == 1
                && entity.mobileFinish == 1 && entity.nicknameFinish == 1 && agreement
    }

    /**
     * Maps status 0, 1 and 2 to their labels. Any other value falls back to the same label as 0.
     */
    private fun getStatusText(status: Int): String {
        var text = "去完成"
        when (status) {
            0 -> text = "去完成"
            1 -> text = "已完成"
            2 -> text = "审核中"
        }
        return text
    }

    private fun setItemView(
        item: ViewGroup, tvStatus: CustomTextView, status: Int, action: () -> Unit
    ) {
        tvStatus.text = getStatusText(status)
        // A completed row (status 1) gets a disabled label with a theme_red border. Every other
        // status keeps the label enabled with the text-colour border.
        tvStatus.isEnabled = status != 1
        if (status != 1) {
            tvStatus.borderColor = this.getColorCompat(R.color.text)
        } else {
            tvStatus.borderColor = this.getColorCompat(R.color.theme_red)
        }
        item.onSingleClick {
            // Statuses 1 and 2 only show the current label as a toast. Status 0, or any unknown
            // value, runs the row's action.
            if (status == 1 || status == 2) {
                showToast(tvStatus.text.toString())
            } else {
                action()
            }
        }
    }
}
