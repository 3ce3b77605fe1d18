/*
 * Shows a tip screen whose one button opens MobileBindActivity and closes the tip, so it is not
 * kept behind the bind screen.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.os.Bundle
import android.view.View
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityUnbindMobileTipBinding
import unnamed.singleClick

class UnbindMobileTipActivity : BaseLayoutActivity() {
    private lateinit var binding: ActivityUnbindMobileTipBinding

    override fun createLayoutView(): View {
        binding = ActivityUnbindMobileTipBinding.inflate(layoutInflater)

        return binding.root
    }


    /**
     * binding must already be assigned by createLayoutView when this runs, because reading a
     * lateinit property before assignment throws.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.btnBindMobile.singleClick {
            goToMobileBind()
        }
    }

    fun goToMobileBind() {
        MobileBindActivity.start(this)
        finish()
    }

    companion object
}
