/*
 * Base for account screens: each one finishes itself when a LoginSuccessEvent reaches this
 * main-thread subscriber, unless a subclass overrides it.
 */
package com.bramelix.yingsi.ui.activitys.account

import com.bramelix.yingsi.core.events.LoginSuccessEvent
import com.ixriza.app.lib.base.BaseLayoutActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAccountActivity : BaseLayoutActivity() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: LoginSuccessEvent?) {
        finish()
    }
}
