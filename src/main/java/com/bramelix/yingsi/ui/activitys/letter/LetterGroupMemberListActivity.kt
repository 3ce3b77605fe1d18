/*
 * Shows the member list of a letter group chat, loaded page by page through a cursor, and lets the
 * group creator remove members. onCreate reads the group id and creator flag from the intent,
 * attaches a GroupMemberPresenter and asks it to refresh. The presenter answers through the
 * GroupMemberView callbacks, which rewrite the members list given to the adapter and then redraw.
 * The toolbar button switches removeMode on and off, and refreshList asks the presenter to mark
 * the items. A removal goes through a confirm dialog and GroupLetterApi, then removeMemberAt posts
 * GroupRemoveMemberEvent and lowers the count.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.group.GroupMemberEntity
import com.bramelix.yingsi.core.events.letter.GroupRemoveMemberEvent
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.app.lib.widget.CustomToolbar
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter

import unnamed.ConfirmDialog3
import unnamed.ApiCallback2
import unnamed.AppEventBus
import unnamed.GroupLetterApi
import unnamed.GroupMemberAdapter
import unnamed.GroupMemberPresenter
import unnamed.GroupMemberView
import unnamed.LetterGroupMemberListBinding
import unnamed.ResourceUtils

/**
 * 信笺群聊的群成员列表
 */
class LetterGroupMemberListActivity : BaseLayoutActivity(), GroupMemberView {

    private var toolbar: CustomToolbar? = null

    /**
     * Replaced in initViews by the list handed to the adapter; after that it is only changed in
     * place (clear, addAll, remove), so the reference the adapter got stays current.
     */
    private var members: MutableList<GroupMemberEntity> = ArrayList()
    private lateinit var adapter: GroupMemberAdapter
    private lateinit var presenter: GroupMemberPresenter

    /**
     * Cursor returned with the last page; null or empty means there are no more pages, which both
     * onLoadMore and updateEmptyState check.
     */
    private var nextCursor: String? = null
    private var groupId = 0
    /**
     * Only when true do showDoneMenuItem and showEditMenuItem put a button on the toolbar.
     */
    private var isCreator = false

    // 群总成员数
    private var totalNum = 0
    /**
     * Flipped by both toolbar buttons; the presenter can read it through isRemoveMode.
     */
    private var removeMode = false

    private lateinit var binding: LetterGroupMemberListBinding

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before showDoneMenuItem, which returns early while toolbar is null.
        toolbar = getToolbar()

        val intent = intent
        groupId = intent.getIntExtra("b_key_grpId", 0)
        isCreator = intent.getBooleanExtra("b_key_isCreator", false)

        showDoneMenuItem()
        initViews()
        loadInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is assigned in initViews; the check avoids an uninitialized lateinit access if
        // that never ran.
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    override fun createLayoutView(): View {
        binding = LetterGroupMemberListBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initViews() {
        presenter = GroupMemberPresenter()
        presenter.attachView(this)

        val layoutManager = LinearLayoutManager(this@LetterGroupMemberListActivity)
        recyclerView.layoutManager = layoutManager

        val swipeRefreshLayout = swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        val members = ArrayList<GroupMemberEntity>()
        this.members = members
        val adapter = GroupMemberAdapter(this@LetterGroupMemberListActivity, members)
        this.adapter = adapter
        recyclerView.adapter = this.adapter

        // Paging is driven by the adapter's load-more footer, while the swipe gesture reloads the
        // first page.
        adapter.setOnLoadMoreListener({ onLoadMore() }, recyclerView)

        adapter.setOnItemClickListener { adapter, view, position ->
            onMemberItemClick(adapter, view, position)
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            onMemberChildClick(adapter, view, position)
        }

        setEmptyViewClickListener { view ->
            // 重新加载
            onEmptyViewClick(view)
        }

        setErrorViewClickListener { view ->
            // 重新加载
            onErrorViewClick(view)
        }
    }

    private fun loadInitialData() = reloadFirstPage()

    private fun reloadFirstPage() {
        showLoadingView()
        presenter.refresh()
    }

    /**
     * Despite the name, this sets the footer state: an empty cursor ends loading, otherwise the
     * footer is ready for the next page.
     */
    private fun updateEmptyState() = if (TextUtils.isEmpty(nextCursor)) {
        adapter.loadMoreEnd()
    } else {
        adapter.loadMoreComplete()
    }

    private fun showContentOrEmpty() = if (members.size == 0) {
        showEmpty()
    } else {
        showContent()
    }

    fun onRefresh() = presenter.refresh()

    /**
     * Ends the footer instead of calling the presenter when no cursor is left, so no request is
     * sent past the last page.
     */
    fun onLoadMore() = if (!TextUtils.isEmpty(nextCursor))
        presenter.loadMore()
    else
        adapter.loadMoreEnd()

    fun onMemberItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes members directly, so adapter rows must match the members list one to
        // one.
        val item = members[position] ?: return
        val userInfo = item.userInfo ?: return

        PersonalHomePageActivity.start(this@LetterGroupMemberListActivity, userInfo)
    }

    fun onMemberChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = members[position] ?: return
        val userInfo = item.userInfo ?: return

        // The same button does two jobs: in remove mode it asks to remove the member, otherwise it
        // enters the member's room using rmId, uId and isPrivate.
        when (view.id) {
            R.id.search_btn_view -> {
                if (item.isShowRemoveView) {
                    // 移除
                    showRemoveDialog(position, userInfo.nickName, userInfo.uId)
                } else {
                    // 进房
                    BlindDateRoomStarter.startRoomByIds(
                        this@LetterGroupMemberListActivity,
                        item.rmId,
                        item.uId.toLong(),
                        item.isPrivate
                    )
                }
            }
        }
    }

    /**
     * Bound to the remove-member button, so removeMode goes from off to on here and the toolbar
     * then shows the done button.
     */
    fun onDoneEditClick(view: View) {
        removeMode = !removeMode
        showEditMenuItem()
        refreshList()
    }

    override fun isRemoveMode(): Boolean = removeMode

    override fun currentGroupId(): Int = groupId

    override fun onRefreshSuccess(
        creatorGroupMemberEntity: GroupMemberEntity?,
        list: List<GroupMemberEntity>,
        next: String
    ) {
        // Unlike load more, a refresh throws away every earlier page.
        nextCursor = next

        // 先清除列表数据
        members.clear()

        // The creator is only added when the page is not empty. The LinkedHashSet keeps the first
        // copy of each entity in order. For example, page [A, C, B] with creator C becomes [C, A,
        // C, B] and then [C, A, B], so the creator stays at index 0.
        if (list.size > 0) {
            members.addAll(list)
            // 把群主数据添加到列表
            creatorGroupMemberEntity?.let { members.add(0, it) }
            // 过滤重复的数据
            val tmpSet = LinkedHashSet(members)
            members.clear()
            members.addAll(tmpSet)
        }

        adapter.notifyDataSetChanged()

        swipeRefreshLayout.isRefreshing = false
        updateEmptyState()
        showContentOrEmpty()
    }

    override fun onLoadMoreSuccess(
        creatorGroupMemberEntity: GroupMemberEntity?,
        list: List<GroupMemberEntity>,
        next: String
    ) {
        nextCursor = next

        // The creator is put at index 0 again on every page. If it equals the copy already at the
        // top, the set drops the later copy: [C, A, B] plus [D] gives [C, C, A, B, D] and then [C,
        // A, B, D].
        if (list.size > 0) {
            members.addAll(list)
            // 把群主数据添加到列表
            creatorGroupMemberEntity?.let { members.add(0, it) }
            // 过滤重复的数据
            val tmpSet = LinkedHashSet(members)
            members.clear()
            members.addAll(tmpSet)
        }

        adapter.notifyDataSetChanged()

        updateEmptyState()
        showContentOrEmpty()
    }

    /**
     * If members are already shown they stay and only the spinner stops; the error view appears
     * only when nothing was loaded.
     */
    override fun onRefreshFailed() {
        if (members.size != 0)
            swipeRefreshLayout.isRefreshing = false
        else
            showError()
    }

    /**
     * With data on screen, the footer switches to its retry state instead of replacing the list
     * with the error view.
     */
    override fun onError() {
        if (members.size != 0)
            adapter.loadMoreFail()
        else
            showError()
    }

    /**
     * Titles with the count only when it is above zero. The stored value is what removeMemberAt
     * lowers by one.
     */
    override fun updateTotalNum(totalNum: Int) {
        val toolbar: CustomToolbar = toolbar ?: return

        if (totalNum > 0) {
            toolbar.setTitle(
                ResourceUtils.getString(
                    R.string.group_members_format,
                    totalNum
                )
            )
        } else {
            toolbar.setTitle(R.string.group_members)
        }
        this.totalNum = totalNum
    }

    fun onEmptyViewClick(view: View) {
        reloadFirstPage()
    }

    fun onErrorViewClick(view: View) {
        reloadFirstPage()
    }

    /**
     * Both menu methods clear the right items first, so the toolbar never holds more than one
     * button.
     */
    fun showDoneMenuItem() {
        if (toolbar == null || !isCreator)
            return
        toolbar!!.removeAllRightMenuItem()
        toolbar!!.addRightTextMenu(R.string.group_remove_member) { v ->
            onDoneEditClick(v)
        }
    }

    fun showEditMenuItem() {
        if (toolbar == null || !isCreator)
            return
        toolbar!!.removeAllRightMenuItem()
        toolbar!!.addRightTextMenu(R.string.done) { v ->
            onToggleRemoveMode(v)
        }
    }

    /**
     * Bound to the done button; it turns remove mode off and brings back the remove-member button.
     */
    fun onToggleRemoveMode(view: View) {
        removeMode = !removeMode
        showDoneMenuItem()
        refreshList()
    }

    fun showRemoveDialog(position: Int, nicknameText: String, uId: Int) {
        // The title names the member by nickname. Confirming passes the position and uId captured
        // when the dialog was opened.
        val alertDialog = ConfirmDialog3(this@LetterGroupMemberListActivity)
        alertDialog.setTitle(
            ResourceUtils.getString(R.string.group_remove_member_format, nicknameText)
        )
        alertDialog.setContent("")
        alertDialog.positiveButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text))
        alertDialog.setPositiveCallback {
            // 移除
            requestRemoveMember(position, uId)
            false
        }
        alertDialog.show()
    }

    fun requestRemoveMember(position: Int, uId: Int) {
        // The progress message is dismissed in both the success and the failure callback.
        showProgressMessage("")
        GroupLetterApi.removeGroupMember(
            groupId,
            uId,
            object : ApiCallback2<Any>() {

                override fun onSuccess(code: Int, message: String, data: Any?) {
                    dismissProgress()
                    onRemoveSucceeded(position)
                }

                override fun onFailure(t: Throwable) {
                    dismissProgress()
                    // After dismissing progress, failure handling is left to ApiCallback2's
                    // default.
                    super.onFailure(t)
                }
            })
    }

    /**
     * Runs after the server confirms. It tells other listeners through the event bus, removes the
     * entity and redraws. It then lowers the total, for example from 10 to 9 in the title, and
     * rechecks the footer and the empty view.
     */
    fun removeMemberAt(position: Int) {
        // Guards the index lookup below when the list is already empty.
        if (members.size == 0)
            return
        var member: GroupMemberEntity? = null

        member = members[position]
        if (member != null) {
            // 广播移除群成员事件
            AppEventBus.getInstance().post(
                GroupRemoveMemberEvent(
                    groupId,
                    member.uId
                )
            )
            // Removes the entity by equality rather than by index.
            members.remove(member)
            adapter.notifyDataSetChanged()
        }

        updateTotalNum(totalNum - 1)
        updateEmptyState()
        showContentOrEmpty()
    }

    fun onRemoveSucceeded(position: Int) = removeMemberAt(position)

    /**
     * The presenter sets each item's remove-view flag from removeMode, and the adapter then
     * redraws every row.
     */
    fun refreshList() {
        presenter.setRemoveViewsVisible(members, removeMode)
        adapter.notifyDataSetChanged()
    }

    /**
     * The extra keys must match the ones onCreate reads; a missing group id becomes 0 and a
     * missing creator flag becomes false.
     */
    companion object Launcher {
        fun start(context: Context, grpId: Int, isCreator: Boolean) {
            val intent = Intent(context, LetterGroupMemberListActivity::class.java)
            intent.putExtra("b_key_grpId", grpId)
            intent.putExtra("b_key_isCreator", isCreator)
            context.startActivity(intent)
        }
    }
}
