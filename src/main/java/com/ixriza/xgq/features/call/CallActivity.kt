/*
 * Call screen that checks its intent extras before any setup. The role must be 1 or 2, and the
 * peer must come as a uid, as a user entity, or as both with matching uids, and must not be the
 * current user. Valid values go into CallViewModel, which fetches the peer's info when only a uid
 * was given.
 */
package com.ixriza.xgq.features.call

import android.os.Bundle
import android.view.View
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.ixriza.app.lib.base.BaseVMActivity
import unnamed.UserUtils
import unnamed.WindowUtils

class CallActivity : BaseVMActivity<CallViewModel>() {

    override fun getViewModelClass() = CallViewModel::class.java

    fun isFullScreen(): Boolean = false

    override fun createLayoutView(): View {
        return View(this)
    }

    override fun initArgs() {
        super.initArgs()
        val mediaType = intent.getIntExtra("role", -1)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val role = intent.getIntExtra("role", -1)
        if (role != 1 && role != 2) {
            finish()
            return
        }

        val uidThat = intent.getLongExtra("uid_that", 0L)
        val serializableExtra = intent.getSerializableExtra("user_that")
        val userEntity = serializableExtra as UserInfoEntity?

        if (uidThat < 1 && userEntity == null
            || uidThat > 0 && userEntity != null && uidThat != userEntity.getUId().toLong()
            || UserUtils.isSelf(uidThat)
        ) {
            // Finishes when neither uid nor entity is given, when both are given with different
            // uids (uid 5 with entity uid 7), or when the uid belongs to the current user.
            finish()
            return
        }

        super.initData(savedInstanceState)

        // A uid below 1 here means the entity passed the check above, so it is non-null.
        viewModel.uidThat.setData(if (uidThat < 1) userEntity!!.getUId().toLong() else uidThat)
        viewModel.userInfoThat.setData(userEntity)
        if (userEntity == null) {
            viewModel.fetchUserInfo(uidThat)
        }
    }

    override fun initListeners() {
        super.initListeners()
    }

    override fun onResume() {
        super.onResume()

        WindowUtils.applyStatusBarStyle(this)
        WindowUtils.applyWindowFlags(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

    }
}
