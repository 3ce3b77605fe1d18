/*
 * Shows one switch for the personalization-recommendation preference and keeps it in step with
 * UserSettingsSp2. initView seeds the switch from the stored value before it attaches the
 * listener. After that, each user toggle saves the new value and posts a
 * PersonalizationRecommendEvent on AppEventBus.
 */
package com.ixriza.xgq.features.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.data.events.self.PersonalizationRecommendEvent
import unnamed.ActivitySettingPersonalPrivacyBinding
import unnamed.AppEventBus
import unnamed.UserSettingsSp2

class SettingPersonalPrivacyActivity : BaseLayoutActivity() {
    private lateinit var binding: ActivitySettingPersonalPrivacyBinding
    override fun createLayoutView(): View {
        binding = ActivitySettingPersonalPrivacyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.switchPersonalization.isChecked = UserSettingsSp2.isPersonalizationRecommend()
        // The listener is attached only after isChecked has been seeded, so loading the stored
        // value neither writes it back nor posts an event.
        binding.switchPersonalization.setOnCheckedChangeListener(::onPersonalizationChanged)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingPersonalPrivacyActivity::class.java))
        }

        /**
         * The value is saved first and the event is posted after it. The btn argument is not used;
         * it is there only to match the listener signature.
         */
        private fun onPersonalizationChanged(btn: CompoundButton, checked: Boolean) {
            UserSettingsSp2.setPersonalizationRecommend(checked)
            AppEventBus.getInstance().post(PersonalizationRecommendEvent(checked))
        }
    }

}
