/*
 * First step of phone quick login: the number the user types is checked for network availability
 * and validity before PhoneQuickLoginCodeActivity opens with it. A random count fills the tips
 * text on creation. The binding is set in createLayoutView and every view accessor reads through
 * it, so they throw until that call has run.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.ClearableEditText
import unnamed.AccountValidator
import unnamed.ActivityPhoneQuickLoginBinding
import unnamed.NetworkUtils
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.onViewClick
import java.util.Random

/**
 * 手机快速登陆
 *
 */
class PhoneQuickLoginActivity : BaseAccountActivity() {

    lateinit var binding: ActivityPhoneQuickLoginBinding ;

    private val phoneEditText: ClearableEditText
        get() = binding.phoneEditTextView

    private val phoneTipsTextView: TextView
        get() = binding.phoneLoginTipsTextView

    /**
     * Read fresh from the edit text on each access, so it always reflects the current input.
     */
    val phone: String
        get() = phoneEditText.text.toString()

    public override fun createLayoutView(): View {
        binding = ActivityPhoneQuickLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun submitPhone() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showAppToastRes(R.string.app_net_error_tips)
            return
        }

        // No toast is shown here for an invalid number; the method just returns.
        if (!AccountValidator.isValidPhone(phone)) {
            return
        }
        PhoneQuickLoginCodeActivity.launch(this, phone)
    }


    private fun showRandomTip() {
        val random = Random()
        // nextInt(1000) gives 0 to 999, so the shown figure is 2500 to 3499; for example 2500 +
        // 417 = 2917.
        val randomTotal = 2500 + random.nextInt(1000)
        phoneTipsTextView.text = ResourceUtils.getString(R.string.account_phone_quick_login_tips_text, randomTotal)
    }

    private fun initViews() {
        binding.submitButton.onViewClick { onViewClicked(it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        showRandomTip()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun onViewClicked(view: View) {
        if (view.id == R.id.submitButton) {
            submitPhone()
        }
    }

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, PhoneQuickLoginActivity::class.java))
        }

    }

}
