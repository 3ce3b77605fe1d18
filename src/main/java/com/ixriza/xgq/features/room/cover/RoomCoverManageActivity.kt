/*
 * Lets the user pick one room cover from a paged three-column grid, upload new covers, open a
 * cover's detail and send the chosen cover back to the caller. A photo chosen through the dialog
 * reaches the callback registered in initData, is resolved to a file and is uploaded by the view
 * model; the save result then reloads the list. The "确定" menu passes the adapter's selected entity
 * to viewModel.setCover, and the cover LiveData puts that entity, possibly null, into the result
 * intent and finishes. CoverResultContract starts this screen and reads the entity back under
 * EXTRA_ROOM_COVER.
 */
package com.ixriza.xgq.features.room.cover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.GridLayoutManager
import com.bramelix.yingsi.ui.widget.ChoicePhotoDialog
import com.ixriza.app.lib.base.list.BaseVMListActivity
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.room.RoomCoverEntity
import com.ixriza.xgq.manager.PickPhotoSingleManager
import unnamed.ListCallbackDelegate
import unnamed.ListCallback
import unnamed.RoomCoverManageBinding
import unnamed.resolvePath

/**
 * 管理房间封面
 */
class RoomCoverManageActivity :
    BaseVMListActivity<RoomCoverAdapterItem, RoomCoverViewModel>() {

    private lateinit var binding: RoomCoverManageBinding
    private val adapter = RoomCoverManageAdapter()
    private var detailFragment: RoomCoverDetailFragment? = null
    private val photoManager = PickPhotoSingleManager()

    override fun getViewModelClass(): Class<RoomCoverViewModel> {
        return RoomCoverViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // When resolvePath returns null for the picked photo, nothing is uploaded and no message
        // is shown.
        photoManager.register(this) {
            val file = it.resolvePath(this)
            if (file != null) {
                viewModel.uploadCover(listOf(file))
            }
        }
    }

    override fun initArgs() {
        super.initArgs()
        toolbar?.addRightTextMenu("确定") { confirm(it) }
        binding.recyclerView.run {
            val space = resources.getDimensionPixelSize(R.dimen.room_cover_spacing)
            layoutManager = GridLayoutManager(this@RoomCoverManageActivity, 3)
            // The divider width comes from the room_cover_spacing dimension, so the cell gaps
            // follow that resource.
            addGridDivider(space.toFloat(), 0, true)
        }
    }

    override fun initPageData() {
        super.initPageData()
        viewModel.loadData(true)
    }

    override fun initViews() {
        super.initViews()

        adapter.onAddClickListener = {
            showPhotoDialog()
        }
        adapter.setOnItemClickListener { it ->
            showCoverDetail(it)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.getSaveResultLiveData().observe(this) {
            showToast("上传成功")
            getListData(true)
        }
        viewModel.getCoverLiveData().observe(this) {
            // A null entity, or any isEnable value other than 1, is treated as cancelled; both
            // branches still finish with RESULT_OK and the same entity, null included.
            if (it == null || it.isEnable != 1){
                showToast("已取消使用封面")
            }else{
                showToast("设置封面成功")
            }
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ROOM_COVER, it as Parcelable?))
            finish()
        }
        viewModel.getDeletedItemLiveData().observe(this) {
            // The deleted item is found by its position in the adapter's current list, and that
            // row is removed without reloading the page.
            val adapterPos = adapter.getItemPosition(it!!)
            adapter.remove(adapterPos)
        }
    }

    private fun showCoverDetail(item: RoomCoverAdapterItem) {
        // The first call creates the fragment from the tapped item's adapter position and adds it
        // over android.R.id.content; every later call reuses that instance through show(item).
        if (detailFragment != null) {
            detailFragment?.show(item)
        } else {
            val position = adapter.getItemPosition(item)
            val fragment = RoomCoverDetailFragment.newInstance(position)
            detailFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, "RoomCoverDetailFragment")
                .setCustomAnimations(R.anim.slide_in_right_full_screen, R.anim.slide_out_to_bottom)
                .show(fragment)
                .commit()
        }
    }

    private fun confirm(v: View) {
        // With nothing selected, null is passed to setCover, and the cover observer then reports
        // the cover as cancelled.
        val entity = adapter.selectedItem?.entity
        viewModel.setCover(entity)
    }

    class CoverResultContract : ActivityResultContract<Unit, RoomCoverEntity?>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, RoomCoverManageActivity::class.java)
        }

        /**
         * A cancelled screen or a missing intent gives null, the same value the caller gets when
         * the cover was cleared.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): RoomCoverEntity? {
            return if (intent != null && resultCode == Activity.RESULT_OK) {
                intent.getParcelableExtra<RoomCoverEntity>(EXTRA_ROOM_COVER)
            } else {
                null
            }
        }
    }

    override fun createLayoutView(): View {
        binding = RoomCoverManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createDataSource(vm: RoomCoverViewModel?): ListCallback<RoomCoverAdapterItem> {
        // Refresh, paging and empty or error states for the grid are wired here against this
        // adapter, with load-more enabled.
        return ListCallbackDelegate(
            vm,
            adapter,
            binding.swipeRefreshLayout,
            binding.recyclerView,
            this,
            multiStateView,
            enableLoadMore = true
        )
    }

    private fun showPhotoDialog(): ChoicePhotoDialog {
        val dialog = ChoicePhotoDialog(this, "上传房间封面")
        // Dialog position 1 takes a photo and 2 picks from the album, as the dialog's other users
        // read them; other positions do nothing.
        dialog.setOnItemClickListener { _, position ->
            when (position) {
                1 -> photoManager.setCropForCamera()
                2 -> photoManager.setCropForAlbum()
            }
        }
        dialog.show()
        return dialog
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the detail fragment is visible, back closes it and the activity stays open.
        if (detailFragment != null && detailFragment!!.isVisible) {
            detailFragment?.close()
            return
        }
        super.onBackPressed()
    }

    companion object {
        private const val EXTRA_ROOM_COVER = "extra_room_cover"
    }
}
