/*
 * Login screen host that supplies the login fragment; on creation it sends users with no recorded
 * login or registration to registration, otherwise it checks phone permission.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.ui.activitys.account.fragments.NewLoginFragment

/**
 * 登录页面
 */
class NewLoginActivity : LoginRegisterContainerActivity() {

    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun createLoginFragment(): Fragment {
        return NewLoginFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.account_login_title)

        // The install flag becomes true after a successful code login in
        // PhoneQuickLoginCodeActivity, so until then registration opens on top of this screen.
        if (!InstallSp.getInstance().isUserLoginOrRegister) {
            NewRegisterActivity.launch(this)
        } else {
            checkPhonePermission()
        }
    }

    companion object {

        @JvmStatic
        fun launch(context: Context?) {
            // Starts PhoneWeiXinQuickActivity rather than this class; a null context throws at the
            // !! before anything opens.
            PhoneWeiXinQuickActivity.start(context!!)
        }

    }

}
