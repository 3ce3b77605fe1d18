/*
 * Shows a bottom-anchored dialog with two tabs, each a `RoomFoundListFragment`. The first tab's
 * list is loaded for `rmId` and the second uses the general list type. Both fragments share one
 * click listener that routes a tapped room to `switchRoom`. A room creator only gets a toast;
 * anyone else has the dialog dismissed and the room's scheme URL opened.
 */
package com.ixriza.xgq.features.room.found

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixriza.xgq.AppSchemeActivity
import com.ixriza.xgq.data.entity.room.RoomFoundEntity
import unnamed.BaseDialogFragment
import unnamed.ClickableQuickAdapter
import unnamed.RoomFoundDialogBinding
import unnamed.ScreenUtils
import unnamed.ToastUtils

@Deprecated("")
class RoomFoundDialog @JvmOverloads constructor(
    context: Context? = null,
    private val isRoomCreator: Boolean = false,
    private val rmId: Long = 0,

) :
    BaseDialogFragment(context) {

    companion object {

        /**
         * Indexed by pager position, so the order must match the fragments array in `initView`.
         */
        private val TAB_TITLES = arrayOf("平台推荐语音房", "历史浏览语音房")

        /**
         * `isRoomCreator` and `rmId` are passed as constructor arguments, not through the
         * fragment's arguments bundle.
         */
        fun show(context: Context, isRoomCreator: Boolean, rmId: Long): RoomFoundDialog {
            val dialog = RoomFoundDialog(context = context, isRoomCreator, rmId)
            dialog.show()
            return dialog
        }
    }

    private lateinit var binding: RoomFoundDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            val params = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                // The height comes from screen width, not height. For example, a 1080 px wide
                // screen gives a 648 px tall dialog.
                height = (ScreenUtils.getScreenWidth() * 0.6f).toInt()
            }
            attributes = params
        }
        return dialog
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RoomFoundDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {

        val listener = ClickableQuickAdapter.OnItemClickListener<RoomFoundEntity> {
            switchRoom(it)
        }

        // Position 0 is the room-scoped list and position 1 is the general list, matching
        // `TAB_TITLES`.
        val fragments = arrayOf(
            RoomFoundListFragment.newInstanceWithRoomId(rmId), RoomFoundListFragment.newInstance()
        ).onEach {
            it.setItemClickListener(listener)
        }

        // Passing this dialog makes the pages its child fragments. `createFragment` hands back the
        // prebuilt instances rather than creating new ones.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }

        // `TabLayoutMediator.attach` requires the pager to already have an adapter, so this must
        // follow the adapter assignment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun switchRoom(item: RoomFoundEntity) {

        // A creator stays in the current room and the dialog remains open.
        if (isRoomCreator) {
            ToastUtils.showAppToast("您是房主不能，切换房间哦~")
            return
        }

        // The dialog closes before the room URL is opened.
        dismiss()
        AppSchemeActivity.openSchemeUrl(requireContext(), item.toUrl)
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        // A transparent background and zero decor padding let the content fill the window edge to
        // edge.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        decorView.setPadding(0, 0, 0, 0)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = TAB_TITLES[position]
    }
}
