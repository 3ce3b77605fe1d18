/*
 * Shows one list that combines the user's letter sessions and the groups they have joined.
 * Sessions and groups are loaded separately, each into its own field, and every load result calls
 * buildItems, which rebuilds the whole adapter list from both fields and picks the empty or
 * content state. Sessions are fetched from the server only until a flag in LoginSp is set; after
 * that they are read from the local database, minus the helper session. EventBus events trigger a
 * reload: join and quit events reload the groups, and session-list changes reload the sessions.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.group.GroupInfoDataEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.core.bo.letter.LetterSession
import com.bramelix.yingsi.core.events.letter.JoinGroupEvent
import com.bramelix.yingsi.core.events.letter.QuitGroupEvent
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserCommonSp
import com.bramelix.yingsi.ui.activitys.letter.LetterCreateGroupActivity
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback2
import unnamed.ApiSubscriber
import unnamed.BaseToolbarFragment
import unnamed.ChatItemTypeAdapter
import unnamed.CollectionUtils
import unnamed.FragmentHomeLetterGroupBinding
import unnamed.GroupLetterApi
import unnamed.GroupItem
import unnamed.LetterDbHelper
import unnamed.LetterSessionManager
import unnamed.ResourceUtils
import unnamed.RxSchedulers
import rx.Observable
import rx.functions.Func1

class HomeLetterGroupFragment : BaseToolbarFragment() {

    /**
     * Stays null until the first group fetch succeeds; a success with null data keeps the previous
     * list.
     */
    var groups: MutableList<GroupInfoItemEntity>? = null
    /**
     * Set only by loadSessionList, to the local sessions with the helper session taken out, and
     * read by buildItems.
     */
    var sessions: List<LetterSession?>? = null
    var adapter: ChatItemTypeAdapter? = null
    lateinit var binding: FragmentHomeLetterGroupBinding

    override fun inflateContentView(): View {
        setEmptyLayout(R.layout.view_empty_letter_group)
        this.binding = FragmentHomeLetterGroupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun showEmptyState() {
        super.showEmptyState()
        setupEmptyView()
    }

    private fun setupEmptyView() {
        // The empty view shows in place of the content, so the create text goes there.
        val contentView = multiStateView.emptyView

        val emptyText = contentView.findViewById<TextView>(R.id.empty_text)!!
        emptyText.setText(R.string.view_empty_text_group)

        val createBottomView = contentView.findViewById<TextView>(R.id.create_bottom_view)!!
        createBottomView.setText(R.string.home_create_group_text)
        if (UserCommonSp.getInstance().isAllowCreate) {
            emptyText.visibility = View.VISIBLE
            emptyText.setOnClickListener { view ->
                onCreateGroupClick(view)
            }
        } else {
            emptyText.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 加入群聊后重新拉取我加入的群
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinGroupEvent(event: JoinGroupEvent) = loadGroupInfo()

    // 退出群聊后重新拉取我加入的群
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuitGroupEvent(event: QuitGroupEvent) = loadGroupInfo()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        reloadData()
        // Retrying from the error state shows loading and reloads both sessions and groups.
        setErrorClickListener { _: View? -> refreshData() }
    }

    fun getRecyclerView(): RecyclerView {
        return binding.chatGroupRecyclerView
    }

    fun reloadData() {
        loadSessionList()
        loadGroupInfo()
    }

    /**
     * Only the success path is handled here; even with null data it still calls buildItems, so the
     * list is rebuilt from the current fields.
     */
    fun loadGroupInfo() {
        GroupLetterApi.getGroupList(object : ApiCallback2<GroupInfoDataEntity?>() {
            override fun onSuccess(code: Int, message: String, data: GroupInfoDataEntity?) {
                if (data != null) {
                    groups = data.getList()
                }
                buildItems()
            }
        })
    }

    // 会话列表改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateLetterSessionListEvent?) {
        loadSessionList()
    }

    fun setupRecyclerView() {
        val recyclerView = getRecyclerView()

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ChatItemTypeAdapter(requireActivity())
        recyclerView.adapter = adapter

        val items = Items()
        // Gives the adapter an empty list before any load result arrives.
        adapter!!.setItems(items)
    }

    private fun refreshData() {
        showLoadingState()
        loadSessionList()
        loadGroupInfo()
    }

    /**
     * Rebuilds the list in this order: session header, visible sessions, group header, groups. For
     * example, 2 sessions (one deleted) and 3 groups give header, 1 session, header and 3 groups,
     * so 6 items.
     */
    private fun buildItems() {
        val items = Items()
        val joinSessionUidList: MutableSet<Long> = HashSet()

        val sessionList = ArrayList<LetterSession>()

        // 会话列表
        if (!CollectionUtils.isEmpty(sessions)) {
            // The session header is added whenever sessions is non-empty, even if every session is
            // filtered out below.
            items.add(
                GroupItem(
                    ResourceUtils.getString(R.string.home_chat_session_letter_header_title),
                    UserCommonSp.getInstance().isAllowCreate
                )
            )

            for (session in sessions!!) {
                joinSessionUidList.add(session!!.sessionUid.toLong())
                if (!session.isDelete) {
                    if (SystemConfigSp.getInstance()
                            .getHelperSessionUid() != session.sessionUid
                    ) {
                        sessionList.add(session)
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(sessionList)) {
            items.addAll(sessionList)
        }

        if (!CollectionUtils.isEmpty(groups)) {
            // The group header offers the create action only when there are no sessions, because
            // otherwise the session header already carries it.
            val showCreate = CollectionUtils.isEmpty(sessions) && UserCommonSp.getInstance().isAllowCreate
            items.add(
                GroupItem(
                    ResourceUtils.getString(R.string.home_chat_join_group_header_title),
                    showCreate
                )
            )
            items.addAll(groups!!)
        }

        adapter!!.setItems(items)
        adapter!!.notifyDataSetChanged()
        // An empty result goes through showEmptyState, which also sets up the empty view's texts
        // again.
        if (items.size == 0) {
            showEmptyState()
        } else {
            showContentState()
        }
    }

    private fun loadSessionList() {
        // Sessions already loaded once: skip the remote fetch and read the local store
        val fetchSessions = Func1<Boolean, Observable<List<LetterSession>>> { isRemember: Boolean ->
            if (isRemember) {
                return@Func1 Observable.just(ArrayList<LetterSession>())
            } else {
                return@Func1 GroupLetterApi.fetchLetterSessions()
            }
        }
        // Sets the flag even when the fetched list is empty, so later loads never call the remote
        // fetch again.
        val saveSessions = { data: List<LetterSession>? ->
            LoginSp.getInstance().setLoadGroupSessionList(true)
            LetterSessionManager.saveOrUpdateSessions(data)
        }
        // Ignores its input and reads every session from the local database. Only the first
        // session whose uid matches the helper uid is removed.
        val removeHelperSession = { _: List<LetterSession>? ->
            val localSessions = LetterDbHelper.getAllSessions()
            var helperSession: LetterSession? = null

            for (session in localSessions) {
                if (session.sessionUid == SystemConfigSp.getInstance().getHelperSessionUid()) {
                    helperSession = session
                    break
                }
            }

            if (helperSession != null) {
                localSessions.remove(helperSession)
            }
            localSessions
        }

        // Saving runs before the map step, so the database read already includes the newly fetched
        // sessions. observeOn comes before the subscriber so that it updates the views on the main
        // thread.
        Observable.just(LoginSp.getInstance().isLoadGroupSessionList())
            .flatMap(fetchSessions)
            .doOnNext(saveSessions)
            .map(removeHelperSession)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<List<LetterSession>?>() {
                override fun onNext(letterSessions: List<LetterSession>?) {
                    sessions = letterSessions
                    // Shows the content first; buildItems then switches to the empty state if no
                    // items result.
                    showContentState()
                    buildItems()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Shows the error view, whose click listener calls refreshData.
                    showErrorState()
                }
            })
    }

    // 创建群聊
    private fun onCreateGroupClick(view: View) {
        LetterCreateGroupActivity.start(requireContext())
    }
}
