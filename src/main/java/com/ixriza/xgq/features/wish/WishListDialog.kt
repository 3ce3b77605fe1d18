/*
 * Dialog that shows a user's wish list, reports item clicks to an optional listener and offers
 * wish creation in edit mode. newInstance stores the wish user in the arguments bundle. initArgs
 * builds the adapter and the title, initView wires item clicks, and observeViewModelEvents hands
 * the view model, adapter and views to a WishListDelegate. A successful gift reloads the list
 * through getListData.
 */
package com.ixriza.xgq.features.wish

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.ixriza.xgq.data.entity.wish.WishEntity
import unnamed.RecyclerPageBinding
import unnamed.setOnDebouncedClickListener
import unnamed.ToastUtils

class WishListDialog(context: Context? = null) : BaseWishDialog(context), GiftDialog.GiveGiftCallBack {

    companion object {
        /**
         * The wish user goes under extra_wish_user in the arguments bundle; the context goes to
         * the constructor.
         */
        fun newInstance(context: Context?, wishUser: UserInfoEntity): WishListDialog {
            val args = Bundle()
            val dialog = WishListDialog(context);
            args.putSerializable("extra_wish_user", wishUser)
            dialog.arguments = args
            return dialog;
        }
    }

    /**
     * Prints any throwable and shows a fixed toast; the list is not reloaded on failure.
     */
    override fun onGiveGiftError(itemEntity: GiftItemEntity, throwable: Throwable?) {
        throwable?.printStackTrace()
        ToastUtils.showAppToast("送礼失败")
    }

    override fun onGiveGiftSuccess(giftItem: GiftItemEntity) {
        getListData()
    }

    lateinit var binding: RecyclerPageBinding
    lateinit var mAdapter: WishListAdapter


    private var listener: OnWishItemClickListener? = null

    /**
     * Read once when the dialog is constructed, so a later change to the stored uid does not reach
     * this instance.
     */
    private val currentUid: Int = UserInfoSp.getInstance().uid

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the dialog's own layoutInflater rather than the inflater parameter, and
        // does not attach to container.
        binding = RecyclerPageBinding.inflate(layoutInflater, container, false)
        return binding.getRoot()
    }

    override fun initView() {
        // mAdapter is lateinit and is set in initArgs, so initArgs must have run before this line
        // or the access throws.
        super<BaseWishDialog>.initView()
        mAdapter.setOnItemClickListener {
            notifyWishItemClick(it)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initArgs() {
        super.initArgs()
        // The adapter gets true only when the viewer's uid equals the wish user's uId, for example
        // uid 42 viewing uId 42.
        mAdapter = WishListAdapter(currentUid == mWishUser.uId)
        binding.recyclerView.addLinearDivider(1, 12f, 0)
        // Relies on mWishUser being available once super.initArgs() returns.
        binding.countText.setText(mWishUser.showUserName + " 的心愿单")
    }

    override fun convertItems(input: List<WishEntity>): List<WishAdapterItem> {
        // The list index becomes the item's position, so the first wish gets position 0 and
        // display index 1.
        return input.mapIndexed { index, entity -> WishAdapterItem(index, entity) }

    }

    override fun onEditChanged(isEdit: Boolean) {
        // The button shows only in edit mode, and leaving edit mode also removes its click
        // handler.
        binding.ivWishUpdate.visibility = if(isEdit) View.VISIBLE else View.GONE
        if (isEdit) {
            binding.ivWishUpdate.setOnDebouncedClickListener {
                WishCreateDialog.show(requireContext(), mWishUser)
            }
        } else {
            binding.ivWishUpdate.setOnClickListener(null)
        }
    }

    override fun observeViewModelEvents(vm: WishViewModel) {
        super<BaseWishDialog>.observeViewModelEvents(vm)
        val recyclerView = binding.recyclerView
        // The created delegate is not kept in a field. The multi-state view is passed as the last,
        // positional argument.
        BaseWishDialog.WishListDelegate(
            viewModel = vm,
            adapter = mAdapter,
            recyclerView = recyclerView,
            dialog = this,
            binding.multiStateView
        )
    }

    // ============ Listener Setup ==========

    fun setListener(listener: OnWishItemClickListener?) {
        this.listener = listener
    }

    private fun notifyWishItemClick(item: WishAdapterItem) {
        // Forwards the entity, which may be null, with the wish user; nothing happens when no
        // listener is set.
        listener?.onWishItemClick(item.wishEntity, mWishUser)
    }

    interface OnWishItemClickListener {
        fun onWishItemClick(wish: WishEntity?, wishUser: UserInfoEntity?)
    }


}
