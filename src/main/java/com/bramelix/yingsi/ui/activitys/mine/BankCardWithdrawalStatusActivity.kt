/*
 * Shows one tappable line of text telling the user a withdrawal was submitted; a throttled tap
 * opens the withdrawal record list and closes this screen.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bramelix.yingsi.R
import com.bramelix.yingsi.ui.activitys.wallet.WithdrawalRecordListActivity
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ItemTextBinding
import unnamed.onThrottleClick

class BankCardWithdrawalStatusActivity : BaseLayoutActivity() {

    /**
     * Assigned in createLayoutView, which must have run before onCreate reads it after
     * super.onCreate.
     */
    lateinit var binding: ItemTextBinding

    override fun createLayoutView(): View {
        binding = ItemTextBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.textView.setText(R.string.withdraw_submitted_see_records)
        binding.textView.onThrottleClick {
            openWithdrawalRecords()
        }
    }

    fun openWithdrawalRecords() {
        WithdrawalRecordListActivity.launch(this)
        // Finishing here keeps Back from the record list from returning to this status screen.
        finish()
    }

    companion object{
        fun start(context: Context) {
            val intent = Intent(context, BankCardWithdrawalStatusActivity::class.java)
            context.startActivity(intent)
        }
    }
}
