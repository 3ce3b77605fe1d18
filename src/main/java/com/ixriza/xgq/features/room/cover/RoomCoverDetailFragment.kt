/*
 * Shows room cover images in a swipeable pager that slides in and out over the activity, where the
 * user can set the current image as the cover or delete it. The cover list comes from a view model
 * scoped to the activity. Each list it sends replaces the adapter data, and the pager then jumps
 * to currentIndex, which comes first from the arguments and later from show(). Deleted items
 * arrive through a second live data and remove their page. The fragment hides itself once no pages
 * remain.
 */
package com.ixriza.xgq.features.room.cover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bramelix.yingsi.common.dialog.ConfirmDeleteMediaDialog
import com.ixriza.app.lib.base.BaseVMFragment
import com.ixriza.xgq.R
import unnamed.AppContext
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.ItemRoomCoverBinding
import unnamed.ViewPagerBinding
import unnamed.singleClick

class RoomCoverDetailFragment : BaseVMFragment<RoomCoverViewModel>(){

    companion object{
        @JvmStatic
        fun newInstance(index: Int): RoomCoverDetailFragment {
            val args = Bundle().apply {
                putInt("extra_index", index)
            }
            return RoomCoverDetailFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Page to select after the next list arrives. The list observer applies it, so setting it
     * alone does not move the pager.
     */
    private var currentIndex: Int = 0
    private lateinit var binding: ViewPagerBinding
    private val adapter = ItemAdapter()

    /**
     * Hides the fragment rather than removing it, so the same instance can be shown again by
     * show().
     */
    fun close(){
        if(isVisible) {
            requireActivity().supportFragmentManager.commit {
                setCustomAnimations(R.anim.fragment_vertical_enter, R.anim.fragment_vertical_exit)
                hide(this@RoomCoverDetailFragment)
            }
        }
    }

    fun show(item: RoomCoverAdapterItem){
        if(isVisible) return

        requireActivity().supportFragmentManager.commit {

            setCustomAnimations(R.anim.fragment_vertical_enter, R.anim.fragment_vertical_exit)

            show(this@RoomCoverDetailFragment)
        }
        // The position is looked up in the data already loaded. postCoverItems() then sends the
        // list again, and the observer scrolls to this index.
        currentIndex = adapter.getItemPosition(item)
        viewModel.postCoverItems()
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        // Read before super so the index is in place before the base class starts loading data.
        currentIndex = arguments?.getInt("extra_index") ?: 0
        super.onCreateData(savedInstanceState)
    }

    override fun inflateContentView(): View {
        binding = ViewPagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        viewModel.postCoverItems()
    }

    override fun initListeners() {
        super.initListeners()
        observeCoverItems()


        binding.button.singleClick {
            val index = binding.pager.currentItem
            val item = adapter.getItem(index)
            item?.entity?.let { data ->

                if(data.review != 1){
                    showToast("封面还在审核哦~")
                    return@singleClick
                }

                // The entity is changed in place before it is handed to the view model.
                data.isEnable = 1
                viewModel.setCover(data)
            }
        }

        binding.firstImage.singleClick { close() }

        binding.secondImage.singleClick { showDeleteConfirm() }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the button state in step with the page, enabling it only for reviewed
                // items. If the item or entity is null, the button keeps its previous state.
                val item = adapter.getItem(position)
                item?.entity?.let { data ->
                    binding.button.isEnabled = data.review == 1
                }
            }
        })
    }

    override fun initArgs() {
        super.initArgs()
        binding.pager.adapter = adapter
    }
    private fun observeCoverItems() {

        viewModel.getCoverListLiveData().observe(this) {
            adapter.setNewData(it?.toMutableList())
            // Posted so the jump runs after the pager has taken the new data. Otherwise the target
            // page may not exist yet.
            binding.pager.post {
                binding.pager.setCurrentItem(currentIndex)
            }
        }

        viewModel.getDeletedItemLiveData().observe(this) {
            it?.let { deletedItem ->
                val position = adapter.getItemPosition(deletedItem)
                adapter.remove(position)
                // With the last cover deleted there is nothing to show, so the fragment hides
                // itself.
                if(adapter.data.isEmpty()){
                    close()
                }
            }
        }
    }

    override fun getViewModelClass(): Class<RoomCoverViewModel> {
        return RoomCoverViewModel::class.java
    }

    override fun createViewModel(): RoomCoverViewModel {
        // The provider uses the activity as owner, so this fragment shares one view model instance
        // with others built the same way in that activity.
        val viewModel = ViewModelProvider(requireActivity(),
            requireActivity().defaultViewModelProviderFactory)[getViewModelClass()]
        lifecycle.addObserver(viewModel)
        observeViewModelEvents(viewModel)
        return viewModel
    }

    private fun showDeleteConfirm() {
        // The item is captured when the dialog opens, so confirming deletes that item even if the
        // page changes meanwhile.
        val item =  adapter.getItem(binding.pager.currentItem) ?:return
        val dialog =
            ConfirmDeleteMediaDialog(requireContext()){
                viewModel.deleteCover(item)
            }
        dialog.show()
    }

    inner class ItemViewHolder(binding: ItemRoomCoverBinding) :
        BaseBindingViewHolder<ItemRoomCoverBinding>(binding)

    inner class ItemAdapter :
        ClickableQuickAdapter<RoomCoverAdapterItem, ItemViewHolder>() {

        private val thumbnailSize = AppContext.getContext().resources.getDimensionPixelSize(R.dimen.px240)
        override fun convert(
            holder: ItemViewHolder,
            item: RoomCoverAdapterItem
        ) {
            super.convert(holder, item)
            val entity = item.entity ?: return
            val imagePhotoView = holder.binding.photoView
            imagePhotoView.load(entity.image) { size(thumbnailSize) }

            // Items not yet reviewed show the review icon and status text. Reviewed items hide
            // both.
            val review = entity.review == 1
            holder.binding.ivReview.isVisible = !review
            holder.binding.tvStatus.isVisible = !review
        }

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            val binding = ItemRoomCoverBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemViewHolder(binding)
        }
    }

}
