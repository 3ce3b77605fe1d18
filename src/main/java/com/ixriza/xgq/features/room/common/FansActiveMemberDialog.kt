/*
 * Shows a bottom-anchored, undimmed dialog with two swipeable tabs for a room: page 0 lists fan
 * group members and the other page lists room users. open() stores the RoomController before
 * show(), and initView relies on it, returning early with no pager set up when it is null. The
 * same controller feeds the pager adapter, the page-change listener and the header action. On the
 * second tab, creators get a text button that opens the room manager list, and others get an image
 * that navigates through GroupNavigator.
 */
package com.ixriza.xgq.features.room.common

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomManagerListDialog
import com.ixriza.app.lib.widget.AppTabLayout
import com.ixriza.xgq.R
import com.ixriza.xgq.features.fans.FansMembersListFragment
import unnamed.BaseDialogFragment
import unnamed.GroupNavigator
import unnamed.PagerTabBinding
import unnamed.RoomController
import unnamed.isRoomCreator
import unnamed.lastSyncTime
import unnamed.singleClick

/**
 * 粉丝活跃弹窗
 */
class FansActiveMemberDialog(
    context: Context? = null,
) : BaseDialogFragment(context) {

    private lateinit var binding: PagerTabBinding

    /**
     * Set only through open(); it stays null if the dialog is built directly, which leaves the
     * content empty.
     */
    var roomStatus: RoomController? = null
        private set

    companion object {

        private val tabTitles = arrayOf("粉丝团成员", "房间活跃人员")

        fun open(context: Context, roomStatus: RoomController) {
            val dialog = FansActiveMemberDialog(context)
            dialog.roomStatus = roomStatus
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.ixriza.xgq.R.style.BaseDialogTheme)
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.BottomInOutAnimationStyle)
            // A dim of zero keeps the room behind the sheet fully visible.
            setDimAmount(0F)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the fragment's own layoutInflater rather than the passed one and attaches
        // no parent; binding must be set here before initView reads it.
        binding = PagerTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {

        val status = roomStatus ?: return

        // This is the initial header choice; the page-change listener repeats it for tab 1 and
        // hides both views on tab 0.
        if (status.isRoomCreator) {
            binding.imageView.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.singleClick {
                showRoomManagerList(requireContext())
            }
        } else {
            binding.titleText.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.singleClick {
                GroupNavigator.navigate(
                    requireActivity(),
                    status.lastSyncTime
                )
            }
        }


        binding.viewPager.adapter = FansActiveMemberPagerAdapter(this, status)


        // The same grey is used for normal and selected, so a selected tab differs only by bold
        // text.
        val color = getColorCompat(R.color.color_FF999999)

        binding.tabLayout.textConfig =
            AppTabLayout.TextConfig(
                normalSize = 16F, selectedSize = 16F,
                normalColor = color, selectedColor = color, isSelectBold = true
            )

        binding.tabLayout.setupViewPager(binding.viewPager, tabTitles)
        // Registered after the adapter, so swipes update the header for the pages just bound.
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(status, this))
    }


    class FansActiveMemberPagerAdapter(
        fragment: FansActiveMemberDialog, private val roomStatus: RoomController
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return tabTitles.size
        }

        /**
         * A new page each call, in the order of tabTitles.
         */
        override fun createFragment(position: Int): Fragment {
            // Both pages receive the controller's lastSyncTime and the controller itself.
            return when (position) {
                0 -> FansMembersListFragment.newInstance(roomStatus.lastSyncTime, roomStatus)
                else -> RoomUserListFragment.newInstance(roomStatus.lastSyncTime, roomStatus)
            }
        }
    }


    class PageChangeListener(
        private val roomStatus: RoomController, private val dialog: FansActiveMemberDialog
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Example: swiping to position 1 as creator shows titleText, and returning to 0 hides
            // both views.
            if (position == 1) {
                if (roomStatus.isRoomCreator) {
                    dialog.binding.imageView.visibility = View.GONE
                    dialog.binding.titleText.visibility = View.VISIBLE
                } else {
                    dialog.binding.titleText.visibility = View.GONE
                    dialog.binding.imageView.visibility = View.VISIBLE
                }
            } else {
                dialog.binding.titleText.visibility = View.GONE
                dialog.binding.imageView.visibility = View.GONE
            }
        }
    }


    fun showRoomManagerList(context: Context) {
        // Same null guard as initView, since this public method can run on a dialog built without
        // open().
        val status = roomStatus ?: return
        BlindDateRoomManagerListDialog(
            context, status
        ).show()
    }
}
