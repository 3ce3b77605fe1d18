/*
 * Base class for bottom-anchored dialogs that list a user's wishes. initView reads the user from
 * the arguments first. initData then starts loading the list, and getListData asks the shared
 * WishViewModel to refresh wishes for that user's id. Subclasses must supply convertItems, which
 * WishListDelegate calls to turn entities into adapter items. They may also override onEditChanged
 * to react to the view model's editStatus.
 */
package com.ixriza.xgq.features.wish

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.app.lib.base.list.ListViewCallbackIODelegate
import com.ixriza.app.lib.base.list.RefreshableList
import com.ixriza.app.lib.widget.MultiStateView
import com.ixriza.xgq.data.entity.wish.WishEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseWishDialog(context: Context? = null) : BaseVMFragmentDialog<WishViewModel>(context), RefreshableList {

    companion object {}

    /**
     * This is set in initView from the extra_wish_user argument. If that argument is absent, the
     * non-null cast throws.
     */
    lateinit var mWishUser: UserInfoEntity

    override fun initView(savedInstanceState: Bundle?) {
        mWishUser = arguments?.getSerializable("extra_wish_user") as UserInfoEntity

        // The user is assigned before the base setup runs, so whatever that setup triggers can
        // already read mWishUser.
        super.initView(savedInstanceState)
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun getViewModelClass(): Class<WishViewModel> {
        return WishViewModel::class.java
    }

    override fun initData() {
        super.initData()
        loadListData()
    }

    override fun initListeners() {
        super.initListeners()
        // The observer is tied to this dialog's lifecycle, so edit changes are delivered only
        // while the dialog is active.
        viewModel.editStatus.observe(this, this::onEditChanged)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialogTheme)
    }

    // The view model is scoped to the hosting activity
    override fun createViewModel(): WishViewModel {
        val activity = requireActivity()
        val model = ViewModelProvider(activity, requireActivity().defaultViewModelProviderFactory)
            .get(getViewModelClass())
        // The view model is an activity-scoped instance shared with other wish dialogs in the same
        // activity, yet it is also registered for this dialog's lifecycle events.
        lifecycle.addObserver(model)
        observeViewModelEvents(model)
        return model
    }

    /**
     * Both the initial load in initData and any reload go through loadListData.
     */
    override fun reloadList() = loadListData()

    open fun onEditChanged(editStatus: Boolean) {
    }

    override fun getListData(isRefresh: Boolean, isForceRefresh: Boolean) {
        // Both flags are ignored, so every call requests a full refresh for the user's id,
        // converted to Long.
        viewModel.refreshWishes(mWishUser.uId.toLong())
    }

    /**
     * The dialog is passed to the base delegate and also kept as a property, so that convert can
     * forward to it.
     */
    open class WishListDelegate(
        viewModel: WishViewModel,
        adapter: BaseQuickAdapter<WishAdapterItem, out BaseViewHolder>,
        recyclerView: CustomRecyclerView,
        val dialog : BaseWishDialog,
        multiStateView: MultiStateView? = null,
    ) : ListViewCallbackIODelegate<WishEntity, WishAdapterItem>(
        viewModel, adapter, null, recyclerView,
        dialog, multiStateView, false, false
    ) {
        override fun convert(data: List<WishEntity>): List<WishAdapterItem> {
            return dialog.convertItems(data)
        }
    }

    /**
     * Each concrete dialog decides how wish entities become list rows for its adapter.
     */
    abstract fun convertItems(data: List<WishEntity>): List<WishAdapterItem>
}
