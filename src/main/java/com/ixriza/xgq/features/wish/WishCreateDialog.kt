/*
 * A dialog for building the wish list of one user, passed in through the argument bundle. The
 * adapter holds the wish slots. Tapping add on a slot opens a gift picker, and the picked gift
 * fills that slot. Tapping delete asks for confirmation and then clears the slot. The submit
 * button is enabled and given a listener only while a gift has been placed, and it sends the
 * adapter's list to `viewModel.setWish`. When the view model's finish event fires, the dialog
 * shows a toast, posts `WishUpdateEvent` and dismisses itself. `binding` is lateinit, so
 * `createContentView` must run before `initArgs` or `updateSubmitButton`.
 */
package com.ixriza.xgq.features.wish

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.widget.DeleteConfirmDialog
import com.ixriza.xgq.data.entity.wish.WishEntity
import com.ixriza.xgq.data.events.WishUpdateEvent
import unnamed.AppEventBus
import unnamed.ToastUtils
import unnamed.WishCreateBinding
import unnamed.onClick

class WishCreateDialog(
    context: Context? = null
) : BaseWishDialog(context) {

    companion object {
        fun show(context: Context?, wishUser: UserInfoEntity) {
            create(context, wishUser).show()
        }

        /**
         * The user is stored in the arguments under "extra_wish_user", not in a field, so it
         * survives the fragment being recreated.
         */
        fun create(context: Context?, wishUser: UserInfoEntity): WishCreateDialog {
            val args = Bundle()
            val dialog = WishCreateDialog(context)
            args.putSerializable("extra_wish_user", wishUser)
            dialog.arguments = args
            return dialog
        }
    }

    private val adapter = WishCreateAdapter()
    private lateinit var binding: WishCreateBinding

    /**
     * Remembers which slot opened the picker, because the picker's callback runs later and must
     * know which slot to fill.
     */
    private var selectedItem: WishAdapterItem? = null
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = WishCreateBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        adapter.clickAddGift = { adapterItem: WishAdapterItem ->
            this.selectedItem = adapterItem
            SelectGiftDialog.show(childFragmentManager) { index, gift ->
                // a gift may only appear once in the wish list
                val findSame = adapter.data.any { it.getGId() == gift.getgId() }
                // The check includes the selected slot itself. If any slot already holds gift id
                // 5, picking gift 5 again, even for that same slot, shows the toast and changes
                // nothing.
                if (!findSame) {
                    selectedItem?.let {
                        it.setNum(index)
                        it.setGiftData(gift)
                        adapter.updateItem(it)
                        // At least one slot now holds a gift, so submitting becomes possible.
                        updateSubmitButton(true)

                    }
                } else {
                    ToastUtils.showAppToast("礼物已存在，请选择其他礼物")
                }
                // Tells `SelectGiftDialog` whether the pick was accepted: false for a duplicate.
                return@show !findSame
            }
        }
        adapter.clickDeleteGift = { adapterItem: WishAdapterItem ->
            DeleteConfirmDialog.show(requireContext(), "是否删除心愿单？") {
                adapterItem.reset()
                adapter.updateItem(adapterItem)
                // After clearing, the button stays enabled only if another slot still holds a
                // gift.
                updateSubmitButton(adapter.hasGiftItems())
                true
            }
        }
    }

    override fun initArgs() {
        super.initArgs()
        binding.recyclerView.addLinearDivider(1, 8f, 0)
        updateSubmitButton(false)
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.finishEvent.observe(this) {
            ToastUtils.showAppToast("设置成功")
            AppEventBus.getDefault().post(WishUpdateEvent())
            this@WishCreateDialog.dismiss()
        }
    }

    override fun convertItems(items: List<WishEntity>): List<WishAdapterItem> {
       // Returns the adapter's own list, so the list the base class gets is the one shown on
       // screen and later sent by submit.
       adapter.setItems(items)
        return adapter.data
    }

    override fun observeViewModelEvents(viewModel: WishViewModel) {
        super.observeViewModelEvents(viewModel)
        BaseWishDialog.WishListDelegate(viewModel, adapter, binding.recyclerView, this)
    }

    /**
     * Disabling clears the click listener as well as the enabled flag. Enabling re-attaches a
     * listener that reads `adapter.data` at click time, so later edits are included.
     */
    fun updateSubmitButton(enable: Boolean) {
        binding.submitButton.isEnabled = enable
        if (enable) {
            binding.submitButton.onClick {
                viewModel.setWish(mWishUser.uId.toLong(), adapter.data)
            }
        } else {
            binding.submitButton.setOnClickListener(null)
        }
    }
}
