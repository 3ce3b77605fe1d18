/*
 * Collects a mobile number, validates it and passes it on to ForgetPasswordActivity, then closes
 * itself. Launcher.start puts the number in the "phone" extra. onCreate reads that extra before
 * initViews, so the field can be prefilled before the next button is wired. The button runs the
 * validation and then the hand-off.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bramelix.yingsi.common.widget.ClearableEditText
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.AccountValidator
import unnamed.ActivityResetPasswordBinding
import unnamed.singleClick

class ResetPasswordActivity : BaseLayoutActivity() {
    private lateinit var binding: ActivityResetPasswordBinding

    /**
     * Holds an empty string when the extra is missing or null, so initViews leaves the field
     * untouched.
     */
    private var phone: String = ""

    override fun createLayoutView(): View {
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phone = intent.getStringExtra("phone") ?: ""
        initViews()
        initData()
    }

    fun initViews() {
        if (!TextUtils.isEmpty(phone)) {
            mobileEditText.setText(phone)
            // Moves the caret to the end of the prefilled text. For example, a 4-character value
            // puts the caret at index 4.
            mobileEditText.setSelection(phone.length)
        }

        binding.btnNext.singleClick {
            goToForgetPassword()
        }
    }

    val mobileEditText: ClearableEditText
        get() = binding.layoutMobile.mobile

    val mobile: String
        get() = mobileEditText.text.toString()

    fun isMobileValid(): Boolean = AccountValidator.checkMobile(this, mobile)

    private fun goToForgetPassword() {
        // checkMobile receives this activity as context. When it returns false, the method stops
        // and nothing is launched.
        if (!isMobileValid()) return

        ForgetPasswordActivity.start(this, mobile)

        // Calling finish after starting the next screen drops this one from the back stack, so
        // pressing back there does not return here.
        finish()
    }

    override fun initData() {
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, phone: String?) {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }
}
