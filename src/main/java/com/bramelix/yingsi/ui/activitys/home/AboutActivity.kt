/*
 * Shows the about screen: it puts a version line, formatted from a resource with a fixed version
 * string, into the text view, counts logo taps to reveal the channel in a toast, and opens this
 * package's store page when the rate row is tapped. Tap counting uses a main-looper handler whose
 * delayed reset task clears the count after one second without a tap.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.bramelix.yingsi.R
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityAboutBinding
import unnamed.AppContext
import unnamed.ChannelUtils
import unnamed.clickWithDebounce

class AboutActivity : BaseLayoutActivity() {

    private lateinit var binding: ActivityAboutBinding

    private val handler = Handler(Looper.getMainLooper())

    private var clickCount = 0
    /**
     * Clears the tap counter; it is posted one second after each tap, so the count only grows
     * while taps come less than a second apart.
     */
    private val resetTask = Runnable { this.clickCount = 0 }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }


    }

    override fun createLayoutView(): View {
        binding = ActivityAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fixed "4.3.4(297)" is the format argument of the app_version resource.
        val version: String = AppContext.getString(R.string.app_version, "4.3.4(297)")
        binding.versionText.text = version

        // Seven quick taps on the logo show the channel
        clickWithDebounce(binding.logoImage) {
            // Cancelling the pending reset before reposting it restarts the one-second window on
            // every tap; taps at 0 s, 0.5 s and 1.2 s reach a count of 3, but a 1.1 s pause resets
            // it to 0.
            handler.removeCallbacks(resetTask)
            clickCount++
            handler.postDelayed(resetTask, 1000)
            if (clickCount >= 7) {
                // The count restarts so another seven taps are needed to show the channel again.
                clickCount = 0
                val channel = ChannelUtils.getChannel(this)
                showToast(channel)
            }
        }

        clickWithDebounce(binding.rateLayout) {
            openAppStore()
        }


    }

    fun openAppStore() {
        try {
            // If no app handles the market scheme, startActivity throws and the catch below shows
            // a short toast.
            val uri: Uri = Uri.parse("market://details?id=$packageName")
            val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }


}
