/*
 * Builds and shows the grid of feature entries at the bottom of the mine screen. buildItems turns
 * a HomeMineFragmentV2 into a fixed list of ten FeatureItem values, each with an icon, a title, a
 * red-point flag and a click action. setupRecyclerView loads that list into the adapter and
 * attaches the adapter to a four-column grid. convert then copies each item's icon, title, red
 * point and action onto its row.
 */
package com.ixriza.xgq.features.home.mine

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.events.home.MineRedPointEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.activity.invite2.InviteUserShareTermActivity2
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity
import com.bramelix.yingsi.ui.activitys.home.GuardContributeListActivity
import com.bramelix.yingsi.ui.activitys.home.SettingActivity
import com.bramelix.yingsi.ui.activitys.mine.MyBackpackActivity
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity
import com.bramelix.yingsi.ui.activitys.wallet.WalletActivity
import com.ixriza.xgq.features.live.apply.ApplyLiveActivity
import com.ixriza.xgq.features.store.StoreMainActivity
import com.ixriza.xgq.sp.StoreSp
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.DensityUtils
import unnamed.EventDispatcher
import unnamed.ItemHomeMineFeatureBinding
import unnamed.clickWithTrigger

class HomeMineBottomFeatureAdapter : ClickableQuickAdapter<HomeMineBottomFeatureAdapter.FeatureItem, HomeMineBottomFeatureAdapter.FeatureViewHolder>(R.layout.item_home_mine_feature) {

    /**
     * Wraps the inflated row view in its view binding, so convert can reach the row's views
     * without looking them up.
     */
    override fun createBaseViewHolder(view: View): FeatureViewHolder {
        return FeatureViewHolder(ItemHomeMineFeatureBinding.bind(view))
    }

    /**
     * Runs on every bind, including when a row is recycled, so each line below must overwrite
     * whatever the previous item left in the row.
     */
    override fun convert(holder: FeatureViewHolder, item: FeatureItem) {
        holder.binding.apply {
            ivIcon.setImageResource(item.icon)
            tvTitle.text = item.title
            // The click handler is replaced on each bind, so a recycled row always runs the action
            // of the item it now shows.
            root.clickWithTrigger {
                item.event.invoke()
            }
            // Both branches are set on purpose: setting only VISIBLE would leave a red point on a
            // recycled row whose new item has none.
            ivRedPoint.visibility = if (item.showRedPoint) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each action calls requireActivity only when it is clicked, so the fragment must still be
     * attached at that moment, not just when the list is built.
     */
    fun buildItems(fragment: HomeMineFragmentV2): List<FeatureItem> {
        return listOf(
            FeatureItem(R.drawable.mine_feature_recharge, "充值中心") {
                RechargeActivity.start(fragment.requireActivity())
            },
            FeatureItem(R.drawable.mine_feature_wallet, "我的钱包") {
                WalletActivity.launch(fragment.requireActivity())
            },
            FeatureItem(R.drawable.mine_feature_store, "商城中心", showRedPoint = StoreSp.isStoreShowRedPoint()) {
                StoreMainActivity.start(fragment.requireActivity())
                // After opening the store, this posts a MineRedPointEvent with false so that
                // listeners can clear the red point.
                EventDispatcher.getDefault().post(MineRedPointEvent(false))
            },
            FeatureItem(R.drawable.mine_feature_level, "我的等级") {
                BrowserActivity.start(
                    fragment.requireActivity(),
                    SystemConfigSp.getInstance().myLevelUrl,
                    100
                )
            },
            FeatureItem(R.drawable.mine_feature_guard, "我的守护") {
                GuardContributeListActivity.start(fragment.requireActivity(), UserInfoSp.getInstance().uid)
            },
            FeatureItem(R.drawable.mine_feature_backpack, "我的背包") {
                MyBackpackActivity.start(fragment.requireActivity())
            },
            FeatureItem(R.drawable.mine_feature_academy, "红娘学院") {
                BrowserActivity.start(
                    fragment.requireActivity(),
                    SystemConfigSp.getInstance().applyMakerUrl
                )
            },
            FeatureItem(R.drawable.home_mine_anchor_icon, "申请直播") {
                ApplyLiveActivity.start(fragment.requireActivity())
            },
            FeatureItem(R.drawable.mine_feature_invite, "邀请有礼") {
                InviteUserShareTermActivity2.start(fragment.requireActivity())
            },
            FeatureItem(R.drawable.home_mine_check_version_icon, "设置/帮助", showRedPoint = fragment.hasAppUpdate()) {
                SettingActivity.start(fragment.requireActivity())
            }
        )
    }

    /**
     * Ten items in four columns give three rows, holding 4, 4 and 2 entries.
     */
    fun setupRecyclerView(
        fragment: HomeMineFragmentV2,
        recyclerView: CustomRecyclerView
    ) {
        setNewData(buildItems(fragment))
        val context = fragment.requireContext()
        bindToRecyclerView(recyclerView)
        // The 8 dp gap is converted to pixels for the current screen before it is passed to the
        // divider.
        recyclerView.addGridDivider(DensityUtils.dp2px(context, 8f).toFloat(), 0, true)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
    }

    /**
     * showRedPoint is a var, and convert reads it on every bind, so changing it takes effect the
     * next time the row is bound.
     */
    class FeatureItem(
        @DrawableRes
        val icon: Int,
        val title: String,
        var showRedPoint: Boolean = false,
        val event: () -> Unit
    )

    class FeatureViewHolder(binding: ItemHomeMineFeatureBinding) : BaseBindingViewHolder<ItemHomeMineFeatureBinding>(binding)
}
