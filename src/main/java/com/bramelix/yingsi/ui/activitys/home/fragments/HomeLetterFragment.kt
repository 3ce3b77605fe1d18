package com.bramelix.yingsi.ui.activitys.home.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.letter.LetterSession
import com.bramelix.yingsi.core.events.letter.SystemUserInfoEvent
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent
import com.bramelix.yingsi.core.events.news.NewsUnreadNumberEvent
import com.bramelix.yingsi.core.events.user.PullBlackUserEvent
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent
import com.bramelix.yingsi.core.sp.LoginSp
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import unnamed.GroupLetterApi
import unnamed.LetterDbHelper
import unnamed.LetterListHeader
import unnamed.LetterSessionManager
import unnamed.PushLetterManager
import unnamed.RxSchedulers
import unnamed.SessionAdapter
import unnamed.VisibilityAwareFragment

/**
 * 消息 tab 的第一页：私信会话列表。Row 0 is the placeholder row of SessionAdapter, as in
 * LetterSessionListActivity, followed by the sessions that are not deleted. The letters received
 * meanwhile are fetched as the page loads, so the sessions show their last letter and unread count.
 */
class HomeLetterFragment : VisibilityAwareFragment() {

    @JvmField
    var mRecyclerView: SwipeMenuRecyclerView? = null

    private val adapter by lazy { SessionAdapter(requireActivity()) }

    override fun inflateContentView(): View {
        val view = layoutInflater.inflate(R.layout.fragment_home_letter, containerLayout, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = mRecyclerView!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        showLoadingState()
        // The letters are fetched once the sessions are stored and shown, so that the two loads
        // don't write the same sessions at once.
        loadSessions { PushLetterManager.instance().fetchLetters() }
    }

    override fun onVisibilityReset() {
        mRecyclerView?.scrollToPosition(0)
    }

    /**
     * The server list is fetched once per login and stored; the page always shows the stored
     * sessions.
     */
    private fun loadSessions(then: () -> Unit = {}) {
        Observable.just(LoginSp.getInstance().isLoadSessionList())
            .flatMap { loaded ->
                if (loaded) Observable.just<List<LetterSession?>>(ArrayList()) else GroupLetterApi.fetchLetterSessions()
            }
            .doOnNext { sessions ->
                LoginSp.getInstance().setLoadSessionList(true)
                LetterSessionManager.saveOrUpdateSessions(sessions)
            }
            .onErrorReturn { emptyList() }
            .map { LetterDbHelper.queryAllSessions() }
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ sessions -> showSessions(sessions); then() }, { showErrorState() })
    }

    private fun showSessions(sessions: List<LetterSession?>?) {
        val items = Items()
        items.add(LetterListHeader())
        sessions?.filterNotNull()?.filter { !it.isDelete }?.let { items.addAll(it) }
        adapter.submitItems(items)
        if (items.size == 1) showEmptyState() else showContentState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateLetterSessionListEvent?) {
        loadSessions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVIPSuccessedEvent(event: OpenVIPSuccessedEvent?) {
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SystemUserInfoEvent?) {
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPullBlackUserEvent(event: PullBlackUserEvent?) {
        loadSessions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewsUnreadNumberEvent(event: NewsUnreadNumberEvent?) {
        adapter.notifyItemChanged(0)
    }
}
