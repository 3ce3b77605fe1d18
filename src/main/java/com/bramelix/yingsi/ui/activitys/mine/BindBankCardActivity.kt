/*
 * Collects bank card binding details in four formatted text fields and a bank chosen from a
 * dialog, handing loading and binding to a BankCardBindPresenter that reports back through the
 * BankCardView methods. The presenter is attached in initViews and detached in onDestroy. On
 * start, and on each tap of the error or empty view, submitBind shows the loading view and asks
 * the presenter to bindCard; showBankCards then switches to content or empty and keeps the list
 * for the choice dialog. Saving opens a confirmation dialog only when the presenter reports the
 * form valid, and confirming calls confirmBind.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.pay.BankCardBo
import com.bramelix.yingsi.ui.dialogs.ChoiceBankCardListDialog
import com.bramelix.yingsi.ui.dialogs.ConfirmBindBankCardDialog
import com.bramelix.yingsi.util.AddSpaceTextWatcher
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.BankCardBindPresenter
import unnamed.BankCardView
import unnamed.CollectionUtils
import unnamed.InputFormBinding
import unnamed.onThrottleClick

/**
 * 绑定银行卡
 */
class BindBankCardActivity : BaseLayoutActivity(), BankCardView {
    /**
     * Last list delivered to showBankCards; it stays null until then, and that null is what the
     * choice dialog receives if opened earlier.
     */
    private var bankCards: List<BankCardBo>? = null
    private var presenter: BankCardBindPresenter? = null
    /**
     * Set from the choice dialog callback, which may hand back null.
     */
    private var selectedBankCard: BankCardBo? = null
    lateinit var binding: InputFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(toolbar)
        initViews()
        requestInitialData()
    }

    fun initViews() {
        presenter = BankCardBindPresenter().also { it.attachView(this) }
        AddSpaceTextWatcher(idCardEditText(), 21).setSpaceType(AddSpaceTextWatcher.SpaceType.IDCardNumberType)
        AddSpaceTextWatcher(bankCardEditText(), 23).setSpaceType(AddSpaceTextWatcher.SpaceType.bankCardNumberType)
        AddSpaceTextWatcher(phoneEditText(), 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType)
        setErrorViewClickListener { submitBind() }
        setEmptyViewClickListener { submitBind() }
        binding.run {
            // One handler for both views; onViewClicked picks the action by the clicked view's id.
            val event = { it: View -> onViewClicked(it) }
            linearLayout.onThrottleClick(block =  event )
            errorText.onThrottleClick(block =  event )
        }
    }

    override fun createLayoutView(): View {
        binding = InputFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    fun requestInitialData() {
        submitBind()
    }

    override fun onError() {
        showError()
    }

    fun showConfirmDialog() {
        if (!canSubmit()) {
            return
        }
        ConfirmBindBankCardDialog(this).run {
            setData(getName(), getCardNumber(), getCardHolder(), getBankName(), getSelectedCard())
            setOnClickBindCallback {
                presenter?.confirmBind()
            }
            show()
        }
    }

    fun canSubmit(): Boolean {
        // With no presenter the form counts as invalid, so no dialog opens.
        return presenter?.isFormValid() ?: false
    }

    fun showSelectedBankName() {
        // A null selection leaves the previously shown bank name in place.
        if (selectedBankCard == null) {
            return
        }
        bankTypeTextView().text = selectedBankCard!!.name
    }

    fun bankTypeTextView(): TextView {
        return binding.tipText
    }

    fun idCardEditText(): EditText {
        return binding.firstCodeEdit
    }

    fun submitBind() {
        showLoadingView()
        presenter?.bindCard()
    }

    fun showBankCardChoice() {
        ChoiceBankCardListDialog(this).run {
            setData(bankCards)
            setOnItemClickCallBack { bankCard: BankCardBo? ->
                selectedBankCard = bankCard
                showSelectedBankName()
            }
            show()
        }
    }

    private fun onViewClicked(view: View) {
        // Ids other than the bank type layout and save button are ignored.
        when (view.id) {
            R.id.bankCradTypeLayout -> showBankCardChoice()
            R.id.saveBtn -> showConfirmDialog()
            else -> {
            }
        }
    }

    /**
     * The BankCardView getters read the fields directly: card number from firstCodeEdit, bank name
     * from fourthCodeEdit, card holder from thirdCodeEdit and name from secondCodeEdit.
     */
    override fun getCardNumber(): String {
        return idCardEditText().text.toString()
    }

    override fun getBankName(): String {
        return phoneEditText().text.toString()
    }

    override fun showBankCards(list: List<BankCardBo>) {
        if (CollectionUtils.isEmpty(list)) {
            showEmpty()
        } else {
            showContent()
        }
        bankCards = list
    }

    override fun getSelectedCard(): BankCardBo {
        return selectedBankCard!!
    }

    override fun getCardHolder(): String {
        return bankCardEditText().text.toString()
    }

    override fun getName(): String {
        return nameEditText().text.toString()
    }

    fun nameEditText(): EditText {
        return binding.secondCodeEdit
    }

    fun bankCardEditText(): EditText {
        return binding.thirdCodeEdit
    }

    fun phoneEditText(): EditText {
        return binding.fourthCodeEdit
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BindBankCardActivity::class.java)
            context.startActivity(intent)
        }
    }
}
