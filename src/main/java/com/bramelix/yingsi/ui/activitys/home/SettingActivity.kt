/*
 * Settings screen: createLayoutView inflates the binding, then initData wires each row to a screen
 * or action and fills the version and about labels. onResume refreshes the notification row each
 * time the screen comes back to the front. A sticky update event sets the update red dot, and is
 * stored in hasUpdate when it arrives before the binding exists. Logging out runs from the confirm
 * dialog to onLogOffConfirmed, then AccountApi.logoutRequest with LogOffCallback, then goToMain,
 * which ends the local session and reopens the main screen whether the request succeeds or fails.
 */
package com.bramelix.yingsi.ui.activitys.home

import com.bramelix.yingsi.R
import rx.Subscription
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.app.NotificationManagerCompat

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.activitys.mine.FansBlackListActivity
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.data.events.app.AppUpdateEvent
import com.ixriza.xgq.features.account.AccountLogOffActivity
import com.ixriza.xgq.features.setting.SettingPersonalPrivacyActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AccountApi
import unnamed.ActivitySettingBinding
import unnamed.ApiCallback
import unnamed.AppLinkHelper
import unnamed.AppUtils
import unnamed.Logger3
import unnamed.ObjectUtils
import unnamed.ResourceUtils
import unnamed.UpdateManager2
import unnamed.ViewUtils
import unnamed.onClick

/**
 * 设置
 */
class SettingActivity : BaseLayoutActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned in createLayoutView; reading it earlier throws, which is why onAppUpdateEvent
     * checks isInitialized first.
     */
    lateinit var binding: ActivitySettingBinding

    /**
     * Holds the in-flight logout request so that confirming again while it runs starts no second
     * request.
     */
    var pendingLogOffTask: Subscription? = null
    /**
     * Keeps the latest update flag so initData can still show the red dot when the sticky event
     * was delivered before the views existed.
     */
    var hasUpdate = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Because the event is sticky, the last posted AppUpdateEvent is also delivered when the
     * subscriber registers, not only on new posts; MAIN keeps the view change on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAppUpdateEvent(event: AppUpdateEvent) {
        hasUpdate = event.hasUpdate
        // 粘性事件可能在布局创建之前到达
        if (::binding.isInitialized) {
            binding.ivUpdateRedPoint.visibility = if (event.hasUpdate) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume because the user may switch the permission in system settings
        // and return here; a disabled state shows the red dot and the prompt text.
        val enabled = areNotificationsEnabled()
        binding.tvNotifyStatus.text = if (enabled) "已开启" else "去开启"
        binding.ivNotifyRedPoint.visibility = if (!enabled) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_container
    }

    /**
     * Only logs the changed key; no preference change updates the screen.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        Logger3.log("onSharedPreferenceChanged %s", key)
    }

    override fun createLayoutView(): View {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.tvVersion.text = ResourceUtils.getString(R.string.setting_version_format, "4.3.4(297)")
        ViewUtils.setClickListener(binding.itemLogout) { onLogOffClick() }
        ViewUtils.setClickListener(binding.itemBlackList) { onBlackListClick() }
        ViewUtils.setClickListener(binding.itemSafetyGuide) { onSafetyGuideClick() }
        ViewUtils.setClickListener(binding.itemClearCache) { clearCache() }
        binding.itemUserAgreement.onClick { AppLinkHelper.openUserAgreement(this) }
        binding.itemPrivacyPolicy.onClick { AppLinkHelper.openPrivacyPolicy(this) }
        binding.itemAccountLogOff.onClick { AccountLogOffActivity.start(this) }
        ViewUtils.setClickListener(binding.itemHelperChat) { openHelperChat() }
        ViewUtils.setClickListener(binding.itemSupport) { openSupport() }
        binding.itemNotificationSetting.onClick { openNotificationSettings() }
        binding.itemPrivacySetting.onClick { SettingPersonalPrivacyActivity.start(this) }
        binding.itemAbout.onClick { AboutActivity.start(this) }
        // Applies a flag that the sticky event may have set before the binding was created.
        binding.ivUpdateRedPoint.visibility = if (hasUpdate) View.VISIBLE else View.GONE
        binding.tvAbout.text = "关于${AppUtils.getAppName(this)}"
    }

    /**
     * 退出登录
     */
    private fun onLogOffClick() {
        showLogOffDialog()
    }

    private fun onBlackListClick() {
        FansBlackListActivity.start(this)
    }

    private fun onSafetyGuideClick() {
        BrowserActivity.start(
            this,
            SystemConfigSp.getInstance().safetyGuideUrl
        )
    }

    /**
     * Success and error take the same path: the progress is dismissed and goToMain runs, so a
     * failed server logout still clears the local session.
     */
    class LogOffCallback(private val activity: SettingActivity) : ApiCallback<Any> {
        override fun onSuccess(code: Int, message: String, data: Any?) {
            activity.dismissProgress()
            activity.goToMain()
        }

        override fun onError(throwable: Throwable) {
            activity.dismissProgress()
            activity.goToMain()
        }
    }

    private fun clearCache() {
        AppLinkHelper.clearCache(this)
    }

    private fun openHelperChat() {
        LetterSessionActivity.start(this, SystemConfigSp.getInstance().helperSessionUid)
    }

    private fun openSupport() {
        UpdateManager2.checkManually(this)
    }

    fun showLogOffDialog() {
        MaterialDialog.Builder(this)
            .content(R.string.log_off_message)
            .positiveText(R.string.confirm)
            .negativeText(R.string.cancel)
            .onPositive { dialog: MaterialDialog, action: DialogAction? ->
                onLogOffConfirmed(
                    dialog,
                    action
                )
            }
            .show()
    }

    private fun onLogOffConfirmed(dialog: MaterialDialog, action: DialogAction?) {
        // Returns early while an earlier request is still running, so repeated confirms send only
        // one logout.
        if (ObjectUtils.isRunning(pendingLogOffTask)) {
            return
        }

        showDefaultProgress(false)
        pendingLogOffTask = AccountApi.logoutRequest(LogOffCallback(this))
        // Hands the request to the base activity's subscription tracking along with the screen's
        // other subscriptions.
        addSubscription(pendingLogOffTask)
    }

    /**
     * AccountApi.logout runs before the main screen starts, so that screen opens logged out;
     * finish removes settings from the back stack.
     */
    private fun goToMain() {
        AccountApi.logout()
        MainActivity.start(this)
        finish()
    }

    fun areNotificationsEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(this)
        return manager.areNotificationsEnabled()
    }

    private fun openNotificationSettings() {
        // From Android O the documented EXTRA_APP_PACKAGE extra names the app. Older versions
        // receive "app_package" and "app_uid" extras instead, with the uid taken from
        // applicationInfo.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, "com.ixriza.xgq")
            }
        } else {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra("app_package", "com.ixriza.xgq")
                putExtra("app_uid", applicationInfo.uid)
            }
        }

        // If no activity can handle the notification settings intent, startActivity throws. The
        // catch then opens the app's system details page, built from a package: URI for the same
        // package name.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // 如果打开通知设置失败，尝试打开应用详情页
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", "com.ixriza.xgq", null)
            )
            startActivity(intent)
        }
    }
}
