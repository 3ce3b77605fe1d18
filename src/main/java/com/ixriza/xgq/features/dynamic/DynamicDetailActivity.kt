/*
 * Shows one circle content item as a header above a paged comment list, keyed by the ctrId read
 * from the launching intent. initData wires up the adapter callbacks and then calls refreshDetail,
 * which goes through getListData to viewModel.loadDetail. The view model's circle-info LiveData,
 * observed in initListeners, creates or updates the header view. Replying and deleting call
 * CircleApi2 with callbacks whose subscriptions are registered through addSubscription. EventBus
 * subscribers reload the screen after a comment is posted and close it when its own content is
 * deleted.
 */
package com.ixriza.xgq.features.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.widget.XgqChatMoreDialog
import com.ixriza.app.lib.base.list.BaseVMListActivity
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentDeleteResultEntity
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentEntity
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentReleaseResultEntity
import com.ixriza.xgq.data.events.dynamic.DynamicCommentDeleteEvent
import com.ixriza.xgq.data.events.dynamic.DynamicCommentSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.AppContext
import unnamed.AppEventBus
import unnamed.CircleApi2
import unnamed.ListCallbackDelegate
import unnamed.ListCallback
import unnamed.SwipeRefreshRecyclerBinding2

class DynamicDetailActivity : BaseVMListActivity<DynamicCommentEntity, DynamicDetailViewModel>() {


    companion object {

        /**
         * Puts ctrId under "extra_ctrid", the key initData reads back; a ctrId of 0 makes the
         * screen finish at once.
         */
        @JvmStatic
        fun start(context: Context, ctrId: Long) {
            val intent = Intent(context, DynamicDetailActivity::class.java)
                .putExtra("extra_ctrid", ctrId)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in createLayoutView; createDefaultListController reads its swipeRefreshLayout and
     * recyclerView, so it must run after the layout is created.
     */
    private lateinit var binding: SwipeRefreshRecyclerBinding2

    private val commentAdapter = DynamicCommentAdapter()

    /**
     * 0 means no content id was supplied; initData finishes the activity in that case.
     */
    private var ctrId = 0L

    // 动态
    private lateinit var mDynamicItemView: DynamicItemView

    override fun createLayoutView(): View {
        binding = SwipeRefreshRecyclerBinding2.inflate(layoutInflater)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicCommentSuccessEvent(event: DynamicCommentSuccessEvent) {
        // Forces a page-one reload so the header's counts and the comment list both include the
        // new comment.
        refreshDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCircleContentEvent(event: DeleteCircleContentEvent) {
        showToast("已删除")
        // The activity closes only when the deleted content is the one shown here.
        if (event.ctrId == ctrId) {
            finish()
        }
    }

    override fun getListData(isFirst: Boolean, isForce: Boolean) {
        viewModel.loadDetail(isFirst, isForce, ctrId)
    }

    override fun getViewModelClass(): Class<DynamicDetailViewModel> {
        return DynamicDetailViewModel::class.java
    }

    override fun initListeners() {
        super.initListeners()

        // A null value or a missing circleInfo closes the screen. The first valid value builds the
        // header and inserts it at header index 0. Later values reuse that view through setData,
        // so refreshes never stack a second header.
        viewModel.getCircleInfoLiveData().observe(this) {
            if (it == null || it.circleInfo == null) {
                showToast("动态不存在")
                finish()
            } else {
                if (::mDynamicItemView.isInitialized) {
                    mDynamicItemView.setData(it)
                } else {
                    mDynamicItemView = DynamicItemView(this).apply {
                        this.setIsDetail(true)
                        setData(it)
                    }

                    commentAdapter.addHeaderView(mDynamicItemView, 0)
                }
            }

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        this.ctrId = intent.getLongExtra("extra_ctrid", 0L)
        if (ctrId == 0L) {
            finish()
            return
        }

        commentAdapter.setOnItemClickListener { _, _, position ->
            val cmtEntity = commentAdapter.getItem(position)
            // Tapping an item whose itemType is 100003 reloads page one without forcing; other
            // items ignore the tap.
            if (cmtEntity != null && cmtEntity.itemType == 100003) {
                getListData(true, false)
            }
        }

        // The comment's id becomes the parent id of the reply.
        commentAdapter.userClickListener = { userInfo, cmtId ->
            showCommentDialog(userInfo, cmtId)
        }

        commentAdapter.longClickListener = { cmtId, position ->
            showCommentMenu(cmtId, position)
        }

        refreshDetail()
    }


    /**
     * 回复评论，成功后刷新列表
     */
    fun sendComment(cmtIdParent: Long, content: String) {
        // A parent id below 1 or blank content sends no request.
        if (cmtIdParent < 1 || content.isBlank()) {
            return
        }

        val subscription = CircleApi2.replyComment(
            cmtIdParent, content, object : ApiCallback<DynamicCommentReleaseResultEntity> {
                override fun onSuccess(
                    code: Int, message: String?, data: DynamicCommentReleaseResultEntity?
                ) {
                    showToast("回复成功")
                    refreshDetail()
                }

                override fun onFailure(throwable: Throwable?) {
                    showToast("回复失败")
                }
            })

        addSubscription(subscription)
    }

    // 创建评论列表的控制器
    private fun createDefaultListController(viewModel: DynamicDetailViewModel?): ListCallback<DynamicCommentEntity> {
        // Binds the view model, adapter, refresh layout, recycler view, this activity and the
        // multi-state view into the list delegate.
        return object : ListCallbackDelegate<DynamicCommentEntity>(
            viewModel,
            commentAdapter,
            binding.swipeRefreshLayout,
            binding.recyclerView,
            this,
            getMultiStateView(),
            true,
            true
        ) {
            /**
             * Pull-to-refresh, the empty view and the error view all go through refreshDetail, so
             * each reload is a forced page-one load for the current ctrId.
             */
            init {
                // 默认的一些配置
                refreshLayout?.setOnRefreshListener {
                    this@DynamicDetailActivity.refreshDetail()
                }

                this@DynamicDetailActivity.setEmptyViewClickListener {
                    refreshDetail()
                }

                this@DynamicDetailActivity.setErrorViewClickListener {
                    refreshDetail()
                }
            }

        }
    }

    private fun refreshDetail() {
        // isFirst and isForce are both true: reload from the first page, forced.
        getListData(true, true)
    }

    override fun createDataSource(viewModel: DynamicDetailViewModel?): ListCallback<DynamicCommentEntity> {
        return createDefaultListController(viewModel)
    }

    private fun showCommentDialog(userInfo: UserInfoEntity?, cmtIdParent: Long) {
        if (userInfo == null) {
            return
        }

        // No reply dialog opens for the user's own comment.
        if (userInfo.uId == UserInfoSp.getInstance().uid) {
            return
        }

        DynamicCommentReplyInputDialog.showWithInit(this) {
            it.setHint("回复 ${userInfo.showUserName}")
            it.setOnSendCommentListener { content ->
                sendComment(cmtIdParent, content)
                // Returns true after handing off to sendComment, which performs its own
                // validation.
                return@setOnSendCommentListener true
            }
        }
    }

    /**
     * 评论的操作菜单，提供删除评论
     */
    private fun showCommentMenu(cmtId: Long, position: Int) {
        val data = ArrayList<XgqChatMoreDialog.MoreItem>()

        // 只支持删除
        data.add(XgqChatMoreDialog.MoreItem(AppContext.getString(R.string.delete)) { dialog ->
            onDeleteMenuClick(cmtId, dialog)
        })

        XgqChatMoreDialog(this, data).show()
    }

    private fun onDeleteMenuClick(cmtId: Long, dialog: XgqChatMoreDialog) {
        // The menu is dismissed before the request starts, so it closes even if the delete fails.
        dialog.dismiss()
        deleteComment(cmtId)
    }

    /**
     * 删除评论
     */
    private fun deleteComment(cmtId: Long) {
        val subscription = CircleApi2.deleteComment(cmtId,
            object : ApiCallback<DynamicCommentDeleteResultEntity> {

                override fun onSuccess(
                    code: Int, message: String?, data: DynamicCommentDeleteResultEntity?
                ) {

                    if (data == null) {
                        return
                    }

                    // The server lists the ids it removed; only when cmtId is among them is a
                    // local removal tried, otherwise the whole detail is reloaded.
                    if (data.cmtIdListDelete.contains(cmtId)) {

                        var rowIndex = -1

                        for (index in commentAdapter.data.indices) {
                            val item = commentAdapter.data[index]

                            // Only rows with a positive cmtIdParent can match. Example: data
                            // [A(cmtId 5, parent 0), B(cmtId 7, parent 3)]; deleting 7 gives
                            // rowIndex 1 and removes B locally, while deleting 5 finds no row and
                            // falls back to refreshDetail.
                            if (item.cmtIdParent > 0 && item.cmtId == cmtId) {
                                rowIndex = index
                                break
                            }
                        }

                        if (rowIndex >= 0) {
                            commentAdapter.remove(rowIndex)

                            // 更新评论数
                            val circleInfo = mDynamicItemView.circleInfoItem.circleInfo
                            // Adjusts the count locally instead of reloading, e.g. 10 becomes 9,
                            // and then redraws the header's comment section.
                            circleInfo.setCommentNum(circleInfo.getCommentNum() - 1)
                            mDynamicItemView.setComment(mDynamicItemView.circleInfoItem)
                        } else {
                            refreshDetail()
                        }
                    } else {
                        refreshDetail()
                    }

                    // 通知评论已删除
                    AppEventBus.getInstance().post(DynamicCommentDeleteEvent.create(cmtId, ctrId))
                }

                override fun onFailure(throwable: Throwable?) {

                }
            })

        addSubscription(subscription)
    }

}
