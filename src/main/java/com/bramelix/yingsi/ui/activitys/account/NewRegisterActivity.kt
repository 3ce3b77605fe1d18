/*
 * Registration screen host that supplies the register fragment and runs the phone permission check
 * only while the install flag shows no past login or registration.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.ui.activitys.account.fragments.NewRegisterFragment

/**
 * 注册页面
 */
class NewRegisterActivity : LoginRegisterContainerActivity() {


    override fun createLoginFragment(): Fragment {
        return NewRegisterFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.account_register_title)
        // NewLoginActivity skips its own check and opens this screen when the flag is false, so on
        // those runs the permission check happens here instead.
        if (!InstallSp.getInstance().isUserLoginOrRegister) {
            checkPhonePermission()
        }
    }

    companion object Launcher {

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, NewRegisterActivity::class.java))
        }

    }

}
