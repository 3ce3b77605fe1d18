/*
 * Presents a bottom-anchored panel that tunes the beauty filter on the room's RTC engine, with an
 * optional local camera preview. Options start from the user-saved config, else the system config.
 * Each switch, radio or slider change mutates beautyOptions, then refresh pushes the whole object
 * to the engine and resyncs every slider, label and radio from it. Sliders work in tenths, so
 * progress equals value × 10. On dismiss the preview is cleared if a room still exists, and the
 * options are saved back as the user config so the next opening starts from them.
 */
package com.ixriza.xgq.features.room.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bramelix.yingsi.core.bo.BeautyAppConfig
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.self.BeautyViewInitConfig
import com.ixriza.xgq.features.room.manager.RoomManager
import unnamed.BaseDialogFragment
import unnamed.LiveBeautyEffect
import unnamed.BeautyConfigHolder
import unnamed.BeautySp
import unnamed.FilterPanelBinding
import unnamed.Logger3
import unnamed.throttleClick
import unnamed.roomDialogManager

/**
 * 美颜管理对话框
 */
class BeautyManagerDialog @JvmOverloads constructor(
    context: Context? = null
) : BaseDialogFragment(context) {

    /**
     * Null when there is no room holder; engine calls are then skipped, and the result logged in
     * applyBeautyOptions is null.
     */
    private val renderer = RoomManager.getInstance().roomHolder?.roomDialogManager?.rtcEngine

    /**
     * Starts true on every creation and seeds the switch; only the switch listener changes it
     * afterwards.
     */
    private var beautyEnabled = true
    /**
     * A user-saved config takes precedence over the system one.
     */
    private val savedConfig =
        BeautySp.beautyAppConfig ?: SystemConfigSp.getInstance().beautyAppConfig
    /**
     * Stored levels are integers ten times the engine value, so a stored 5 becomes 0.5f and shows
     * as slider progress 5. With neither a user-saved nor a system config, LiveBeautyEffect's own
     * defaults apply.
     */
    private var beautyOptions = if (savedConfig != null) {
        // The stored contrastLevel goes into the slot that the dismiss handler later fills from
        // lighteningLevel, so the radio level round-trips through it unscaled.
        LiveBeautyEffect(
            BeautyConfigHolder.beautyEnabled,
            savedConfig.contrastLevel,
            savedConfig.lightening / 10f,
            savedConfig.smoothness / 10f,
            savedConfig.redness / 10f,
            savedConfig.sharpness / 10f,
            savedConfig.whiteness / 10f
        )
    } else LiveBeautyEffect(BeautyConfigHolder.beautyEnabled)

    /**
     * Assigned in createContentView, which must run before initView touches any view.
     */
    private lateinit var binding: FilterPanelBinding
    private var previewMode: Boolean = false

    companion object Launcher {
        /**
         * The preview flag travels in the arguments bundle and is read back in initView.
         */
        fun show(context: Context, config: BeautyViewInitConfig?, preview: Boolean) {
            val dialog = BeautyManagerDialog(context)
            dialog.arguments =
                bundleOf(
                    "extra_beauty_init_config" to config,
                    "extra_preview" to preview
                )
            dialog.show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Runs before the arguments are read, and its refresh pushes the loaded options to the
        // engine straight away.
        initBeautyViews()
        requireArguments().apply {
            previewMode = getBoolean("extra_preview", false)
            binding.frameOne.visibility = if (previewMode) View.VISIBLE else View.GONE
            if (previewMode) {
                // The engine creates the preview surface, which is added to frameOne and then
                // handed to startLocalPreview.
                val surfaceView = renderer?.createLocalView(requireContext())
                // The surface fills the container.
                binding.frameOne.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                RoomManager.getInstance().roomHolder?.roomDialogManager?.startLocalPreview(surfaceView)
            }
        }
        addOnDismissListener {
            if (previewMode) {
                // Passing null clears the local preview, and that only happens while a room is
                // still held.
                if (RoomManager.getInstance().hasRoom()) {
                    RoomManager.getInstance().roomHolder?.roomDialogManager?.startLocalPreview(
                        null
                    )
                }
            }
            // toInt truncates toward zero; for example, smoothness 0.7f is stored as 7.
            BeautySp.beautyAppConfig =
                BeautyAppConfig(
                    1,
                    beautyOptions.lighteningLevel,
                    (beautyOptions.lightening * 10).toInt(),
                    (beautyOptions.smoothness * 10).toInt(),
                    (beautyOptions.rednessLevel * 10).toInt(),
                    (beautyOptions.sharpness * 10).toInt(),
                    (beautyOptions.whiteness * 10).toInt()
                )
        }
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        // Zero dim leaves the content behind the panel fully visible.
        window.setDimAmount(0f)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog window is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslateDialog)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FilterPanelBinding.inflate(inflater)
        return binding.root
    }

    private fun initBeautyViews() {
        binding.linearContainer.visibility = View.VISIBLE
        binding.systemSwitch.isChecked = beautyEnabled
        // Updates both the switch flag and the options' enable flag, then refresh sends the change
        // to the engine.
        binding.systemSwitch.setOnCheckedChangeListener { _, isChecked ->
            beautyEnabled = isChecked
            beautyOptions.enable = isChecked
            refresh()
        }
        // Resets to the system config with beauty enabled; with no system config,
        // applyBeautyOptions returns on null and nothing changes. The new object replaces
        // beautyOptions, so later edits apply to it.
        binding.textOne.throttleClick {
            val savedConfig = SystemConfigSp.getInstance().beautyAppConfig
            applyBeautyOptions(
                if (savedConfig != null) LiveBeautyEffect(
                    true,
                    savedConfig.contrastLevel,
                    savedConfig.lightening / 10f,
                    savedConfig.smoothness / 10f,
                    savedConfig.redness / 10f,
                    savedConfig.sharpness / 10f,
                    savedConfig.whiteness / 10f
                ) else null
            )
        }
        // Runs before the radio and slider listeners are attached, so this first UI sync fires
        // none of them.
        refresh()
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            beautyOptions.lighteningLevel = when (checkedId) {
                R.id.radioOne -> 3
                R.id.radioTwo -> 1
                else -> 2
            }
            refresh()
        }
        binding.seekBarFive.setOnSeekBarChangeListener(SeekBarListener {
            // Progress 6 becomes whiteness 0.6f; SeekBarListener then calls refresh.
            beautyOptions.whiteness = it / 10f
            binding.textSix.text = "美白($it)"
        })
        binding.seekBarOne.setOnSeekBarChangeListener(SeekBarListener {
            beautyOptions.lightening = it / 10f
            binding.textTwo.text = "亮度($it)"
        })
        binding.seekBarFour.setOnSeekBarChangeListener(SeekBarListener {
            beautyOptions.smoothness = it / 10f
            binding.textFive.text = "平滑度($it)"
        })
        binding.seekBarTwo.setOnSeekBarChangeListener(SeekBarListener {
            beautyOptions.rednessLevel = it / 10f
            binding.textThree.text = "红润度($it)"
        })
        binding.seekBarThree.setOnSeekBarChangeListener(SeekBarListener {
            beautyOptions.sharpness = it / 10f
            binding.textFour.text = "锐度($it)"
        })
    }

    private fun refresh() {
        applyBeautyOptions(beautyOptions)
    }

    /**
     * A null argument leaves the current options and UI untouched.
     */
    private fun applyBeautyOptions(beautyOptions: LiveBeautyEffect?) {
        beautyOptions ?: return

        this.beautyOptions = beautyOptions
        val result = renderer?.setBeautyOptions(beautyOptions)
        // Progress set in code arrives with fromUser false, so SeekBarListener does not call
        // refresh again.
        binding.seekBarFive.progress = (beautyOptions.whiteness * 10).toInt()
        binding.textSix.text = "美白(" + binding.seekBarFive.progress + ")"
        binding.seekBarOne.progress = (beautyOptions.lightening * 10).toInt()
        binding.textTwo.text = "亮度(" + binding.seekBarOne.progress + ")"
        binding.seekBarFour.progress = (beautyOptions.smoothness * 10).toInt()
        binding.textFive.text = "平滑度(" + binding.seekBarFour.progress + ")"
        binding.seekBarTwo.progress = (beautyOptions.rednessLevel * 10).toInt()
        binding.textThree.text = "红润度(" + binding.seekBarTwo.progress + ")"
        binding.seekBarThree.progress = (beautyOptions.sharpness * 10).toInt()
        binding.textFour.text = "锐度(" + binding.seekBarThree.progress + ")"

        // A level outside 1 to 3 matches no branch and leaves the radio selection as it was.
        when (beautyOptions.lighteningLevel) {
            3 -> {
                binding.radioOne.isChecked = true
            }

            1 -> {
                binding.radioTwo.isChecked = true
            }

            2 -> {
                binding.radioThree.isChecked = true
            }
        }

        // Logs what setBeautyOptions returned, or null when there is no renderer.
        Logger3.log("beautyEffectOptions=$result")
    }

    /**
     * Declared inner so it can call the dialog's refresh after each user change.
     */
    inner class SeekBarListener(private val callback: (Int) -> Unit) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Filtering on fromUser ignores progress set in code and acts only on the user's
            // drags.
            if (fromUser) {
                callback(progress)
                refresh()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    }
}
