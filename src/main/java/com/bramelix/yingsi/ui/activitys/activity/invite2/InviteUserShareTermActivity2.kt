/*
 * Shows an invite campaign: it fetches the campaign entity, fills two header numbers, a banner of
 * up to three background posters and one of two ranking lists switched by radio buttons. The
 * loaded entity and its share data stay in fields, so a tap on a poster's button can record the
 * position, share kind and item and then open a share dialog. A null payload shows the empty
 * state, and a failure shows an error view that reloads on tap. Umeng's share API is given
 * activity results and is released on destroy.
 */
package com.bramelix.yingsi.ui.activitys.activity.invite2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.ShareEntity
import com.bramelix.yingsi.core.bo.activity.InviteUserActivity2Entity
import com.bramelix.yingsi.core.bo.activity.InviteUserActivityGradeItemEntity
import com.bramelix.yingsi.core.bo.activity.InviteUserActivityRankItemEntity
import com.bramelix.yingsi.ui.dialogs.InviteUserShareDialog
import com.umeng.socialize.UMShareAPI
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.chad.library.adapter.base.BaseViewHolder

import unnamed.ActivityApi
import unnamed.ApiCallback
import unnamed.BaseItemAdapter
import unnamed.DialogUtils
import unnamed.InviteUserActivityLayoutBinding
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.onClick

class InviteUserShareTermActivity2 : BaseLayoutActivity() {

    override fun initView() {
        super.initView()
        getContainerLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.black))
    }

    /**
     * Assigned in createLayoutView; as a lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InviteUserActivityLayoutBinding

    /**
     * One empty view is shared by both ranking adapters, so it must be detached from its current
     * parent before each new adapter takes it.
     */
    private lateinit var emptyView: View

    /**
     * Stays null until bindData runs; showShareDialog refuses to open while it is null.
     */
    private var shareData: ShareEntity? = null
    private var entity: InviteUserActivity2Entity? = null
    /**
     * sharePosition and descItem are written by shareItem just before showShareDialog reads them.
     */
    private var sharePosition = 0
    private var descItem: DescItem? = null

    /**
     * Both adapters are rebuilt from the entity each time their show method runs.
     */
    private var gradeAdapter: GradeAdapter? = null
    private var rankAdapter: RankAdapter? = null

    /**
     * A View may have only one parent, so the empty view is removed from whichever adapter last
     * held it before it is returned.
     */
    private fun detachEmptyView(): View {
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        return emptyView
    }

    /**
     * Does nothing until bindData has stored an entity, and attaches the new adapter only while
     * the grade radio is checked.
     */
    fun showGradeRank() {
        val entity = entity ?: return
        val dataList = entity.inviteRankList
        gradeAdapter = GradeAdapter(dataList)
        if (binding.radioGrade.isChecked) {
            binding.recyclerView.adapter = gradeAdapter
            gradeAdapter?.setEmptyView(detachEmptyView())
        }
    }

    /**
     * Same flow as showGradeRank, but uses rewardRankList and the reward radio.
     */
    fun showRewardRank() {
        val entity = entity ?: return
        val dataList = entity.rewardRankList
        rankAdapter = RankAdapter(dataList)
        if (binding.radioReward.isChecked) {
            binding.recyclerView.adapter = rankAdapter
            rankAdapter?.setEmptyView(detachEmptyView())
        }
    }

    companion object {

        /**
         * Maps rows 0 to 2 to medal drawables; for any other key SparseIntArray.get returns 0.
         */
        private val iconResIds = SparseIntArray(3)

        init {
            iconResIds.put(0, R.drawable.invite_activity_icon_rank_01)
            iconResIds.put(1, R.drawable.invite_activity_icon_rank_02)
            iconResIds.put(2, R.drawable.invite_activity_icon_rank_03)
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, InviteUserShareTermActivity2::class.java))
        }
    }

    override fun createLayoutView(): View? {
        binding = InviteUserActivityLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        //创建空视图
        val inflater = LayoutInflater.from(this)
        // The RecyclerView is passed only to supply layout params; false keeps the view
        // unattached, so an adapter can adopt it later.
        emptyView = inflater.inflate(R.layout.default_empty_list_view, binding.recyclerView, false)
        emptyView.background = null

        binding.recyclerView.addLinearDivider(
            1,
            0.3f,
            ResourcesCompat.getColor(resources, R.color.color_2b2942, null)
        )

        // Runs after the empty view exists, because bindData can reach detachEmptyView through
        // showRewardRank.
        loadData()
    }

    /**
     * Shows the loading state, then registers the request through addSubscription. A non-null
     * result is bound before the content state is shown.
     */
    fun loadData() {
        showLoadingView()
        addSubscription(ActivityApi.getInviteUserActivity2(object : ApiCallback<InviteUserActivity2Entity> {
            override fun onSuccess(code: Int, message: String, data: InviteUserActivity2Entity?) {
                when(data) {
                    null -> showEmpty()
                    else -> {
                        bindData(data)
                        showContent()
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                showError()
                // Each failure replaces the error view's click listener, so one tap starts a
                // single reload.
                getMultiStateView().errorView.setOnClickListener { loadData() }
            }
        }))
    }

    /**
     * Stores the entity and share data for later share taps, fills the header texts and the
     * banner, then shows the reward ranking. The grade list is built only when its radio becomes
     * checked. On a reload, the radio listeners are set again and replace the earlier ones.
     */
    fun bindData(data: InviteUserActivity2Entity) {
        this.entity = data
        this.shareData = data.shareData

        binding.textDivideRate.text = data.myDivideReward
        binding.textNumberInvite.text = data.inviteUserNum.toString()

        //初始化界面数据
        val adapter = BackgroundAdapter(data).apply {
            // Maps the banner's two buttons to the share kinds "webpage" and "image".
            setItemClickListener(object : ItemClickListener {
                override fun onWebpageClick(position: Int, item: DescItem) {
                    shareItem(position, "webpage", item)
                }

                override fun onImageClick(position: Int, item: DescItem) {
                    shareItem(position, "image", item)
                }
            })
        }
        binding.banner.adapter = adapter

        //设置排行榜数据
        showRewardRank()
        binding.radioReward.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showRewardRank()
            }
        }
        binding.radioGrade.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showGradeRank()
            }
        }
    }

    /**
     * Holds "webpage" or "image" from the last banner tap; it is passed to the dialog's
     * constructor.
     */
    private var shareType: String = ""

    fun shareItem(position: Int, shareType: String, item: DescItem) {
        sharePosition = position
        this.shareType = shareType
        descItem = item

        showShareDialog()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the share library can finish share flows it started in other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    fun showShareDialog() {
        if (shareData == null) {
            // The toast says the data failed to load, so sharing is not possible.
            ToastUtils.show("数据加载异常，无法分享")
            return
        }
        DialogUtils.show(InviteUserShareDialog(this, shareType).apply {
            shareEntity = shareData
            // currentItem is the banner position of the tapped poster.
            currentItem = sharePosition
            descItem = this@InviteUserShareTermActivity2.descItem
        })
    }

    /**
     * Banner adapter whose items come from the entity's background URLs rather than from the
     * caller.
     */
    class BackgroundAdapter(private val entity: InviteUserActivity2Entity
    ) : BaseItemAdapter<DescItem>(R.layout.invite_activity_item_banner) {

        private var itemClickListener: ItemClickListener? = null

        /**
         * Adds the woman, man and new backgrounds in that order and skips any that are empty or
         * null. Positions therefore shift: if only the man and new URLs are set, the man poster is
         * at position 0.
         */
        init {
            val dataSource = ArrayList<DescItem>(3)
            val womanUrl = entity.inviteWomanBackground
            if (!TextUtils.isEmpty(womanUrl)) {
                dataSource.add(DescItem(womanUrl, "inviteWoman"))
            }
            val manUrl = entity.inviteManBackground
            if (!TextUtils.isEmpty(manUrl)) {
                dataSource.add(DescItem(manUrl, "inviteMan"))
            }
            val newUrl = entity.inviteNewBackground
            if (!TextUtils.isEmpty(newUrl)) {
                dataSource.add(DescItem(newUrl, "inviteNew"))
            }
            mData = dataSource
        }

        override fun convert(helper: BaseViewHolder, item: DescItem) {
            helper.getView<CustomImageView>(R.id.banner).load(item.imageUrl)
            // Passes the holder's current absolute position, not a position captured at bind time.
            helper.getView<View>(R.id.btnW).onClick {
                itemClickListener?.onWebpageClick(helper.absoluteAdapterPosition, item)
            }
            helper.getView<View>(R.id.btnI).onClick {
                // The poster as shown is the image its share text entry hands to the share sheet,
                // which shares or saves it.
                entity.shareData?.textList?.getOrNull(helper.absoluteAdapterPosition)?.shareBitmap =
                    ViewUtils.captureView(helper.getView(R.id.banner))
                // Runs after the bitmap is stored, so the dialog opened downstream finds it on the
                // matching share text entry.
                itemClickListener?.onImageClick(helper.absoluteAdapterPosition, item)
            }
        }

        /**
         * Returns the adapter itself so it can be chained inside apply.
         */
        fun setItemClickListener(listener: ItemClickListener?): BackgroundAdapter {
            itemClickListener = listener
            return this
        }
    }

    class GradeAdapter(
        data: List<InviteUserActivityGradeItemEntity>
    ) : BaseItemAdapter<InviteUserActivityGradeItemEntity>(R.layout.invite_activity_item_list, data) {

        override fun convert(helper: BaseViewHolder, item: InviteUserActivityGradeItemEntity) {
            val icon: AppCompatImageView = helper.getView<CustomImageView>(R.id.icon)
            val level = helper.getView<TextView>(R.id.level)
            val avatar = helper.getView<CustomImageView>(R.id.avatar)
            val nickname = helper.getView<TextView>(R.id.nickname)
            val reward = helper.getView<TextView>(R.id.tv_reward)
            val recharge = helper.getView<TextView>(R.id.tv_recharge)

            // Example: row 0 gets rank_01 with its "1" label hidden, and row 3 gets resource id 0
            // with the label "4" visible.
            val position = helper.adapterPosition
            icon.setImageResource(iconResIds.get(position))
            level.text = (position + 1).toString()
            // The number label shows from the fourth row on; the top three rows show only a medal
            // icon.
            if (position > 2) {
                level.visibility = View.VISIBLE
            } else {
                level.visibility = View.INVISIBLE
            }

            avatar.loadCircle(item.avatar)
            nickname.text = item.nickname
            // The labels read "reward X yuan" and "recharge X yuan".
            reward.text = "奖励${item.rewardMoney}元"
            recharge.text = "充值${item.rechargeMoney}元"
        }
    }

    class RankAdapter(
        data: List<InviteUserActivityRankItemEntity>
    ) : BaseItemAdapter<InviteUserActivityRankItemEntity>(R.layout.invite_activity_item_list_normal, data) {

        override fun convert(helper: BaseViewHolder, item: InviteUserActivityRankItemEntity) {
            val icon: AppCompatImageView = helper.getView<CustomImageView>(R.id.icon)
            val level = helper.getView<TextView>(R.id.level)
            val avatar = helper.getView<CustomImageView>(R.id.avatar)
            val nickname = helper.getView<TextView>(R.id.nickname)
            val rewardAndInvite = helper.getView<TextView>(R.id.tv_reward_invite)

            val position = helper.absoluteAdapterPosition
            // Rows past the third clear the icon explicitly, because a recycled holder may still
            // show a medal.
            if (position > 2) {
                icon.setImageDrawable(null)
                level.text = (position + 1).toString()
                level.visibility = View.VISIBLE
            } else {
                icon.setImageResource(iconResIds.get(position))
                level.visibility = View.INVISIBLE
            }

            avatar.loadCircle(item.avatar)
            nickname.text = item.nickname
            // Reward amount in yuan, then on a second line "invited N people".
            rewardAndInvite.text = "${item.rewardFifthNum}元\n 已邀请${item.inviteNum}人"
        }
    }


    /**
     * Identifies one banner poster by its image URL and a tag naming which background it came
     * from.
     */
    data class DescItem(
        var imageUrl: String = "",
        var tag: String = ""
    ) {
        /**
         * The printed name differs from the class name.
         */
        override fun toString(): String = "InviteUserActivityDescItem(imageUrl=$imageUrl, tag=$tag)"
    }

    /**
     * Banner button callbacks; each receives the adapter position and the poster it belongs to.
     */
    interface ItemClickListener {
        fun onWebpageClick(position: Int, item: DescItem)
        fun onImageClick(position: Int, item: DescItem)
    }

}
