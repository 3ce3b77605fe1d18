/*
 * Shows the user's letter sessions, followed by recommended users, in a list with swipe menus.
 * loadSessionList fetches sessions from the server only once, stores them and then always displays
 * what LetterDbHelper returns. Recommended users come separately from RecommendUserCache. Either
 * source finishing calls updateItems, which rebuilds the whole list from both fields. The swipe
 * menu either toggles do-not-disturb, by setting the local flag first and reverting it in
 * DisturbCallback on failure, or deletes the session. Event-bus events reload the list or redraw
 * it.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity
import com.bramelix.yingsi.core.bo.letter.LetterSession
import com.bramelix.yingsi.core.events.letter.SystemUserInfoEvent
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent
import com.bramelix.yingsi.core.service.AppService
import com.bramelix.yingsi.core.sp.LoginSp
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import unnamed.ApiSubscriber
import unnamed.CollectionUtils
import unnamed.GroupLetterApi
import unnamed.LetterDbHelper
import unnamed.LetterListHeader
import unnamed.LetterSessionListBinding
import unnamed.LetterSessionManager
import unnamed.RxSchedulers
import unnamed.SessionAdapter
import unnamed.StringHolder
import unnamed.ToastUtils
import unnamed.UserInfoCache

class LetterSessionListActivity : BaseLayoutActivity() {
    /**
     * Every stored session, including ones marked deleted; null until the first load finishes. The
     * swipe handlers index into it with adapter position minus one.
     */
    private var sessions: List<LetterSession?>? = null
    private var recommendUsers: List<FoundRecommendUserEntity?>? = null
    private var adapter: SessionAdapter? = null
    /**
     * Filled in initViews; createSwipeMenu compares against it to give menus only to session rows.
     */
    private var sessionItemViewType = 0
    private lateinit var binding: LetterSessionListBinding

    private val swipeMenuCreator =
        SwipeMenuCreator { leftMenu, rightMenu, viewType ->
            createSwipeMenu(leftMenu, rightMenu, viewType)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        //跳过会话列表
        val uid = intent.getIntExtra("session_uid", -1)
        if (uid != -1) {
            LetterSessionActivity.start(this, uid)
            intent.removeExtra("session_uid")
        }
        AppService.startRecvService(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateLetterSessionListEvent?) {
        loadSessionList()
    }

    override fun onRestart() {
        super.onRestart()
        // Asks for recommended users again each time the activity comes back into view.
        subscribeSessionUpdates()
    }

    override fun createLayoutView(): View {
        binding = LetterSessionListBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    private fun initViews() {
        toolbar.setDrawBottomLine(false)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = SessionAdapter(this)

        // The view type is looked up by passing a throwaway LetterSession instance.
        sessionItemViewType = adapter!!.getViewTypeOf<LetterSession?>(LetterSession())
        recyclerView.setSwipeMenuCreator(this@LetterSessionListActivity.swipeMenuCreator)
        recyclerView.setSwipeMenuItemClickListener(this@LetterSessionListActivity::onSwipeMenuItemClick)
        recyclerView.setAdapter(adapter)
        val items = Items()

        adapter!!.submitItems(items)
        showLoadingView()
        loadSessionList()
        // Recommended users are requested alongside sessions; whichever arrives first is shown,
        // and the other is merged in when it arrives.
        subscribeSessionUpdates()

        setErrorViewClickListener { view: View -> this.onRetryClick(view) }
    }

    private fun onRecommendUsersReceived(recommendUsers: List<FoundRecommendUserEntity?>?) {
        this.recommendUsers = recommendUsers
        updateItems()
    }

    fun subscribeSessionUpdates() {
        RecommendUserCache.getInstance()
            .getRecommendUsers { recommendUsers: List<FoundRecommendUserEntity?>? ->
                this.onRecommendUsersReceived(recommendUsers)
            }
    }

    private fun loadSessionList() {
        // Read once per load. True means sessions were already fetched before, so
        // createSessionSource skips the network.
        val source: Observable<Boolean> = Observable.just(LoginSp.getInstance().isLoadSessionList())
        source.flatMap { load: Boolean ->
            createSessionSource(load)
        }.doOnNext { letterSessions: List<LetterSession?>? ->
            //保存
            LoginSp.getInstance().setLoadSessionList(true)
            LetterSessionManager.saveOrUpdateSessions(letterSessions)
        }.map { LetterDbHelper.queryAllSessions() }.onErrorReturn { _: Throwable? ->
            LetterDbHelper.queryAllSessions()
        }.observeOn(RxSchedulers.mainThread()).subscribe(object : ApiSubscriber<List<LetterSession?>>() {
            override fun onNext(letterSessions: List<LetterSession?>?) {
                this@LetterSessionListActivity.sessions = letterSessions
                this@LetterSessionListActivity.showContent()
                updateItems()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@LetterSessionListActivity.showError()
            }
        })
    }

    private fun createSessionSource(load: Boolean): Observable<List<LetterSession?>> {
        // Example: load = true emits one empty list; saveOrUpdateSessions gets nothing to store,
        // and the map then returns whatever the table already holds.
        return if (load) {
            Observable.just<List<LetterSession?>>(ArrayList())
        } else {
            GroupLetterApi.fetchLetterSessions()
        }
    }

    private fun updateItems() {
        //添加占位布局
        val items = Items()
        items.add(LetterListHeader())
        // Collected from all sessions, deleted ones too, so a user whose session was deleted still
        // stays out of the recommendations.
        val existingUids = HashSet<Int>()
        val uSessions: MutableList<LetterSession> = ArrayList()
        if (!CollectionUtils.isEmpty(sessions)) {
            for (session in sessions!!) {
                existingUids.add(session!!.sessionUid)
                if (!session.isDelete) {
                    uSessions.add(session)
                }
            }
        }
        if (!CollectionUtils.isEmpty(uSessions)) {
            items.addAll(uSessions)
        }
        if (!CollectionUtils.isEmpty(recommendUsers)) {
            // With no sessions, every recommendation is listed. Otherwise, with session uids {5,
            // 9} and recommendations for 5 and 7, only 7 appears under the header.
            if (CollectionUtils.isEmpty(this.sessions)) {
                items.add(StringHolder("推荐好友"))
                items.addAll(recommendUsers!!)
            } else {
                val recommends: MutableList<FoundRecommendUserEntity?> =
                    java.util.ArrayList<FoundRecommendUserEntity?>()
                for (recommend in recommendUsers!!) {
                    if (existingUids.contains(recommend!!.userInfo!!.uId)) {
                        continue
                    }
                    recommends.add(recommend)
                }
                if (!CollectionUtils.isEmpty(recommends)) {
                    items.add(StringHolder("推荐好友"))
                    items.addAll(recommends)
                }
            }
        }
        // Size 1 means only the placeholder header is present: no visible sessions and no
        // recommendations.
        if (items.size == 1) {
            emptyLayout.visibility = View.VISIBLE
        } else {
            emptyLayout.visibility = View.GONE
        }
        adapter!!.submitItems(items)
    }

    private val emptyLayout: View
        get() = binding.letterSessionEmptyLayout
    private val recyclerView: SwipeMenuRecyclerView
        get() = binding.recyclerView

    private fun onSwipeMenuItemClick(menuBridge: SwipeMenuBridge, position: Int) {
        //关闭菜单
        menuBridge.closeMenu()
        val direction = menuBridge.position
        // Subtracts the header row; for example, adapter position 3 maps to sessions[2].
        val itemIndex = position - 1
        if (itemIndex in 0..<CollectionUtils.size(sessions)) {
            val session = sessions!![itemIndex] ?: return
            // The menu position follows the order in which createSwipeMenu adds items: 0 is
            // do-not-disturb, 1 is delete.
            if (direction == 0) {
                // 免打扰
                val sessionId = session.sessionId
                this.updateDisturbState(
                    sessionId,
                    !LetterDbHelper.isDisremind(session.sessionId)
                )
            } else if (direction == 1) {
                // 删除
                LetterDbHelper.deleteSession(session.sessionId)
                ToastUtils.show("删除会话成功")
            }
        }
    }

    /**
     * The viewType argument is used as an adapter position: it is passed to getItemViewType and
     * used, minus one for the header, as an index into sessions. Rows that are not sessions, or
     * whose user is not cached, get no menu.
     */
    private fun createSwipeMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
        val width: Int =
            resources.getDimensionPixelSize(R.dimen.letter_chat_left_swipe_menu_item_width)
        val itemView = adapter!!.getItemViewType(viewType)
        if (itemView != sessionItemViewType) {
            return
        }
        val session = sessions!![viewType - 1]
        UserInfoCache.getCachedUser(session!!.sessionUid) ?: return
        // The icon shows the current state, so the menu built for a row shows the flag as it was
        // when that menu was created.
        val isDisturb = LetterDbHelper.isDisremind(session.sessionId)
        rightMenu.addMenuItem(SwipeMenuItem(this)
            .setBackground(R.color.common_colorPrimary) // 背景颜色
            .setImage(if (isDisturb) R.drawable.letter_chat_disturb_enable else R.drawable.letter_chat_disturb_disable) // 图标。
            .setWidth(width) // 宽度。
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)) // 高度。

        rightMenu.addMenuItem(SwipeMenuItem(this)
            .setBackground(R.color.common_red) // 背景颜色
            .setImage(R.mipmap.letter_chat_delete) // 图标。
            .setWidth(width) // 宽度。
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)) // 高度。
    }

    private fun onRetryClick(v: View?) {
        showLoadingView()
        loadSessionList()
    }

    /**
     * The local flag is written before the request, so the list reflects it right away. The level
     * sent is 1 for do-not-disturb and 0 otherwise.
     */
    fun updateDisturbState(sessionId: String, isDisremind: Boolean) {
        LetterDbHelper.setDisremind(sessionId, isDisremind)
        GroupLetterApi.setReceiveLevel(
            sessionId,
            (if (isDisremind) 1 else 0),
            DisturbCallback(isDisremind, this, sessionId)
        )
    }

    companion object {
        fun start(context: Context) {
            val launcher = Intent(context, LetterSessionListActivity::class.java)
            // CLEAR_TOP brings an existing instance in the task to the front and finishes the
            // activities above it.
            launcher.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(launcher)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SystemUserInfoEvent?) {
        // Redraws every row, for example after user info has been cached. Does nothing before
        // initViews has created the adapter.
        val currentAdapter: RecyclerView.Adapter<*> = adapter ?: return
        currentAdapter.notifyDataSetChanged()
    }
}
