/*
 * Shows one backpack item's name and preview, with a single button that switches whether the item
 * is in use. The companion show puts the parcelable entity into the arguments and sets the
 * callback. initView then reads the entity back and sets up the top area, which it registers as a
 * lifecycle observer. It picks the button's label and colour from isEnable and reports the
 * opposite state to the callback. A layout listener keeps the root from growing past a share of
 * the screen height.
 */
package com.ixriza.xgq.features.store.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bramelix.yingsi.R
import com.ixriza.base.lib.LibContextAccessor
import com.ixriza.xgq.data.entity.store.StoreBackpackItemEntity
import unnamed.BaseDialogFragment
import unnamed.StoreUesGoodsDialogBinding
import unnamed.onThrottleClick

class StoreUesGoodsDialog(context: Context) : BaseDialogFragment(context) {
    companion object {
        /**
         * The onUse callback may be null, in which case the button only dismisses the dialog.
         */
        fun show(context: Context, goods: StoreBackpackItemEntity, onUse: ((StoreBackpackItemEntity, Boolean) -> Unit)?) {
            StoreUesGoodsDialog(context).apply {
                arguments = bundleOf("extra_goods" to goods)
                setOnUseListener(onUse)
            }.show()
        }
    }

    private lateinit var binding: StoreUesGoodsDialogBinding

    private var onUse: ((StoreBackpackItemEntity, Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StoreDialogTheme)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = StoreUesGoodsDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // requireArguments throws if no bundle was set. If the bundle has no goods entry, the
        // method returns before any view or click setup.
        val goods = requireArguments().getParcelable<StoreBackpackItemEntity>("extra_goods") ?: return
        val productInfo = goods.productInfo
        binding.nameText.text = productInfo.name
        binding.clTop.setBackground(productInfo.bgColor)
        binding.clTop.previewGoods(
            productInfo.previewUrl,
            productInfo.previewWidth,
            productInfo.previewHigh
        )
        // The top area receives this dialog's lifecycle events after its background and preview
        // are set.
        lifecycle.addObserver(binding.clTop)
        val enable = goods.isEnable
        // Only an isEnable value of 1 counts as in use; any other value shows the plain use
        // label.
        val isUsed = enable == 1
        if (isUsed) {
            binding.useButton.text = "取消使用"
            binding.useButton.setBackgroundResource(R.color.store_use_cancel_bg)
        } else {
            binding.useButton.text = "使用"
            binding.useButton.setBackgroundResource(R.color.app_theme_purple)
        }
        binding.useButton.onThrottleClick {
            // The second argument is the requested new state: true when the item is not in use,
            // false when it is. The callback runs before the dialog is dismissed.
            onUse?.invoke(goods, !isUsed)
            dismiss()
        }
        // Cap the dialog height at 80% of the screen height
        binding.root.addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            val height = v!!.height
            // Example: on a 2000 px tall screen, maxHeight is 1600. A root laid out at 1800 is set
            // to 1600, and the next layout pass does not shrink it again because 1600 is not
            // greater than 1600.
            val maxHeight =
                (LibContextAccessor.getContext().resources.displayMetrics.heightPixels * 0.8).toInt()
            if (height > maxHeight) {
                val lp = binding.root.layoutParams
                lp.height = maxHeight
                binding.root.setLayoutParams(lp)
            }
        }
    }

    fun setOnUseListener(click: ((StoreBackpackItemEntity, Boolean) -> Unit)?) {
        onUse = click
    }
}
