/*
 * Shows a bottom-anchored gift picker in which the user chooses a gift and a count, then passes
 * both to the onSelectGift callback. The header's count text is the shared state: the count popup
 * writes it and giftCount parses it on each confirm or give. Both the confirm button and the gift
 * page's own give action call the same callback, and the dialog closes only when that callback
 * returns true. The binding is assigned in createContentView, and initView and giftCount both
 * depend on it.
 */
package com.ixriza.xgq.features.wish

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.ixriza.xgq.features.gift.GiftCountSelectPopupWindow
import unnamed.BaseDialogFragment
import unnamed.GiftPageBinding
import unnamed.setOnDebouncedClickListener

class SelectGiftDialog(context: Context? = null) : BaseDialogFragment(context) {
    private lateinit var binding: GiftPageBinding
    /**
     * Must be assigned before any confirm or give tap, since reading an unset lateinit property
     * throws; show sets it right after construction.
     */
    lateinit var onSelectGift: (count: Int, item: GiftItemEntity) -> Boolean

    // Empty text counts as 0
    val giftCount: Int
        get() = binding.headerBinding.tvGiftCount.text?.toString().let {
            // Any non-digit text would make toInt throw; the popup only ever writes a number's
            // string form.
            if (it.isNullOrEmpty()) 0 else it.toInt()
        }

    /**
     * Lazy, so requireContext runs on the first count tap, when the fragment is attached, and the
     * popup is built only once.
     */
    private val mGiftCountPopupWindow: GiftCountSelectPopupWindow by lazy {
        GiftCountSelectPopupWindow(requireContext()).also { popup ->
            popup.listener = {
                binding.headerBinding.tvGiftCount.setText(it.count.toString())
            }
        }
    }

    companion object {
        fun show(manager: FragmentManager, onSelectGift: (count: Int, item: GiftItemEntity) -> Boolean) {
            val dialog = SelectGiftDialog()
            dialog.onSelectGift = onSelectGift
            dialog.showDialog(manager)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.headerBinding.llRouseCharge.visibility = View.GONE
        binding.headerBinding.tvConfirm.text = "确定"
        binding.headerBinding.llGiftCount.setOnDebouncedClickListener {
            // With no gift selected yet, the count popup does not open.
            binding.giftPageView.curGiftItem ?: return@setOnDebouncedClickListener
            mGiftCountPopupWindow.showAnchored(it)
        }
        binding.headerBinding.tvConfirm.setOnDebouncedClickListener {
            val item = binding.giftPageView.curGiftItem ?: return@setOnDebouncedClickListener
            // A false return keeps the dialog open, so the caller can reject a choice without
            // closing.
            if (onSelectGift(giftCount, item)) {
                this.dismiss()
            }
        }
        binding.giftPageView.setOnGiveGiftListener(object : GiftDialog.GiftGiveListener {
            // Selecting a gift by itself does nothing here; only giving or confirming reaches the
            // callback.
            override fun onSelectGift(giftItem: GiftItemEntity) {
            }

            override fun onGiveGift(giftItem: GiftItemEntity) {
                if (this@SelectGiftDialog.onSelectGift(giftCount, giftItem)) {
                    this@SelectGiftDialog.dismiss()
                }
            }
        })
        binding.giftPageView.showGiftData(false, false)
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding is assigned only here, and initView and giftCount both read it.
        binding = GiftPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, and setStyle has effect only when called before
        // the dialog is created, which is why it runs in onCreate.
        setStyle(0, R.style.BottomDialogTheme)
    }

}
