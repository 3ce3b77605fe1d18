/*
 * Shows the bank card details the user entered so they can confirm them before binding, in a
 * bottom-based dialog moved to the screen centre. The caller fills the fields with setData and
 * registers OnClickBindCallback. The bind button runs the callback and then closes the dialog. The
 * edit button only closes it, leaving the caller to return to editing.
 */
package com.bramelix.yingsi.ui.dialogs

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.pay.BankCardBo
import unnamed.ConfirmBindBankCardBinding
import unnamed.setClickListener

/**
 * 绑定银行卡确认
 */
class ConfirmBindBankCardDialog(context: Context) : BaseBottomDialog(context) {

    private lateinit var binding: ConfirmBindBankCardBinding
    private val bankCradIdCardEt: TextView
        get() = binding.bankCradIdCardEt
    private val bankCradNameEt: TextView
        get() = binding.bankCradNameEt
    private val bankCradNumberEt: TextView
        get() = binding.bankCradNumberEt
    private val bankCradPhoneEt: TextView
        get() = binding.bankCradPhoneEt
    private val bankCradTypeEt: TextView
        get() = binding.bankCradTypeEt
    private val bankCradTypeLayout: LinearLayout
        get() = binding.bankCradTypeLayout
    private val bindBtn: TextView
        get() = binding.bindBtn
    private val editBtn: TextView
        get() = binding.editBtn

    /**
     * Both buttons go through onViewClicked, which tells them apart by view id.
     */
    init {
        val showWindow = window
        showWindow!!.setGravity(Gravity.CENTER)
        binding.editBtn.setClickListener { onViewClicked(it) }
        binding.bindBtn.setClickListener { onViewClicked(it) }
    }

    /**
     * 点击立即绑定回调事件
     */
    private var onClickBindCallback: OnClickBindCallback? = null

    /**
     * Takes no arguments, so the caller must already hold the data it wants to bind.
     */
    fun interface OnClickBindCallback {
        fun onClick()
    }

    fun getOnClickBindCallback(): OnClickBindCallback? = onClickBindCallback

    fun setOnClickBindCallback(onClickBindCallback: OnClickBindCallback?) {
        this.onClickBindCallback = onClickBindCallback
    }

    /**
     * The bind callback runs before dismiss, and a missing callback still lets the dialog close.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bindBtn -> {
                if (onClickBindCallback != null) {
                    onClickBindCallback!!.onClick()
                }
                dismiss()
            }
            R.id.editBtn -> {
                dismiss()
            }
        }
    }

    override fun provideContentView(): View {
        binding = ConfirmBindBankCardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * The strings are shown as given, so a null leaves that field blank. A null bankCardBo leaves
     * the type field with whatever text it had before.
     */
    fun setData(name: String?, idCard: String?, bankCardNumber: String?, phoneNumber: String?, bankCardBo: BankCardBo?) {
        if (bankCradNameEt == null) return
        bankCradNameEt.text = name
        bankCradIdCardEt.text = idCard
        bankCradNumberEt.text = bankCardNumber
        bankCradPhoneEt.text = phoneNumber
        if (bankCardBo != null) bankCradTypeEt.text = bankCardBo.name
    }
}
