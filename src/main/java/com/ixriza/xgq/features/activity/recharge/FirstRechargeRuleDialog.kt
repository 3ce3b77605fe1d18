/*
 * Shows the first-recharge rules page in a WebView inside a dialog with a transparent window. The
 * rules URL is read from SystemConfigSp each time the dialog resumes, and the close button
 * dismisses it. The companion show builds and displays the dialog in one call.
 */
package com.ixriza.xgq.features.activity.recharge

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.bramelix.yingsi.core.sp.SystemConfigSp
import unnamed.BaseDialogFragment
import unnamed.FirstRechargeRuleBinding
import unnamed.setOnDebouncedClickListener

class FirstRechargeRuleDialog(context: Context) : BaseDialogFragment(context) {

    private lateinit var binding: FirstRechargeRuleBinding

    override fun initView(savedInstanceState: Bundle?) {
        binding.closeButton.setOnDebouncedClickListener {
            dismiss()
        }
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FirstRechargeRuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page reloads whenever the dialog comes back to the
        // foreground and picks up any change to the configured URL.
        binding.webView.loadUrl(SystemConfigSp.getInstance().urlPayInitialRule)
    }

    companion object {
        fun show(context: Context): FirstRechargeRuleDialog {
            // Returns the dialog so the caller can dismiss it later.
            return FirstRechargeRuleDialog(context).also { it.show() }
        }
    }
}
