/*
 * Shows a paged, searchable list of one user's fans, with loading handed to FansPresenter, which
 * answers through the FansView callbacks showFans (replace the list) and appendFans (add the next
 * page). The activity owns the fan list, the paging cursor and the search keyword, and exposes the
 * keyword and the user id back through getKeyword and getFansUserId. onCreate reads the user id,
 * then initViews builds the adapter and presenter, and only then does the first load start,
 * because the handlers dereference both with !!. EventBus subscribers patch the shown entries when
 * remark, follow or follow-disabled events arrive.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.FansEntity
import com.bramelix.yingsi.core.events.letter.UserRemarkChangeEvent
import com.bramelix.yingsi.core.events.user.FollowDisabledEvent
import com.bramelix.yingsi.core.events.user.FollowUserEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.app.lib.widget.CustomToolbar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.KeyboardUtils
import unnamed.ActivityFansListBinding
import unnamed.FansView
import unnamed.FansPresenter
import unnamed.FansAdapter
import unnamed.SingleClickListener
import unnamed.SimpleTextWatcher
import unnamed.ToastUtils
import unnamed.AppContext
import unnamed.ListUtils

class FansListActivity : BaseLayoutActivity(), FansView {
    /**
     * Paging cursor from the last response; null or empty means no further page, which both
     * refreshLoadMoreState and the load-more listener check.
     */
    private var nextCursor: String? = null
    /**
     * Starts as an empty string rather than null so that getKeyword's !! cannot throw before the
     * user types; empty means no search is active.
     */
    private var keyword: String? = ""
    /**
     * The adapter holds this same list instance, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private val fans: MutableList<FansEntity> = mutableListOf()
    /**
     * Limits the too-short-keyword toast to once per activity instance; it is never reset.
     */
    private var emptyTipShown: Boolean = false
    private var adapter: FansAdapter? = null
    private var presenter: FansPresenter? = null
    /**
     * Set in onCreate from the "b_key_uid" extra, falling back to the signed-in user's uid.
     */
    private var userId:Long = 0

    private lateinit var binding: ActivityFansListBinding

    private fun getRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * An empty cursor ends load-more for good; otherwise the footer is reset so scrolling can
     * request the next page.
     */
    private fun refreshLoadMoreState() {
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun reloadData() {
        showLoadingView()
        presenter!!.loadData()
    }

    fun loadInitialData() {
        showLoadingView()
        presenter!!.loadData()
    }

    fun initViews() {
        val toolbar: CustomToolbar? = this.toolbar
        toolbar?.setDrawBottomLine(false)
        layoutInflater.inflate(R.layout.app_layout_fan_list_toolbar, toolbar, true)

        val recyclerView = getRecyclerView()

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FansAdapter(this, fans)
        recyclerView.adapter = adapter
        // The presenter is attached only after the adapter exists, since its callbacks touch the
        // adapter with !!.
        presenter = FansPresenter().apply {
            this.attachView(this@FansListActivity)
        }

        adapter!!.setOnItemClickListener { _, _, _ ->
        }

        // The cursor is checked again here, so a scroll past the end with no cursor just ends
        // load-more instead of calling the presenter.
        adapter!!.setOnLoadMoreListener({
            if (!TextUtils.isEmpty(nextCursor)) {
                presenter!!.loadData()
            } else {
                adapter!!.loadMoreEnd()
            }
        }, recyclerView)

        // The spinner is cleared later by showFans or stopRefreshing, not here.
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter!!.refresh()
        }

        binding.layoutSearch.searchLayout.setOnClickListener {
            binding.layoutSearch.searchEditView.visibility = View.VISIBLE
            binding.layoutSearch.btnCancel.visibility = View.VISIBLE
            binding.layoutSearch.searchShowView.visibility = View.GONE
            KeyboardUtils.showKeyboard(binding.layoutSearch.searchEditView)
        }

        // Clearing the text fires afterTextChanged with an empty keyword, so filterFans reloads
        // the unfiltered list.
        binding.layoutSearch.btnCancel.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                binding.layoutSearch.searchEditView.visibility = View.GONE
                binding.layoutSearch.btnCancel.visibility = View.GONE
                binding.layoutSearch.searchShowView.visibility = View.VISIBLE
                binding.layoutSearch.searchEditView.setText("")
                KeyboardUtils.hideKeyboard(binding.layoutSearch.searchEditView)
            }
        })

        binding.layoutSearch.searchEditView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                keyword = s.toString()
                filterFans()
            }
        })

        setEmptyViewClickListener {
            reloadData()
        }

        setErrorViewClickListener {
            reloadData()
        }
    }

    // While searching, the search empty layout is used instead of the page states
    fun updateStatusView() {
        if (!TextUtils.isEmpty(keyword)) {
            return
        }
        if (fans.isNotEmpty()) {
            showContent()
        } else {
            showEmpty()
        }
    }

    override fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun getKeyword(): String {
        return keyword!!
    }

    /**
     * Unlike showFans, this leaves the swipe-refresh spinner alone and keeps the entries already
     * loaded.
     */
    override fun appendFans(list: List<FansEntity>, next: String) {
        nextCursor = next
        if (list.size > 0) {
            fans.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        refreshLoadMoreState()
        updateStatusView()
        updateSearchEmptyView()
    }

    override fun createLayoutView(): View {
        binding = ActivityFansListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Replaces the whole list, as after a refresh or a new search, and stops the spinner.
     */
    override fun showFans(list: List<FansEntity>, next: String) {
        nextCursor = next
        fans.clear()
        if (list.size > 0) {
            fans.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        binding.swipeRefreshLayout.isRefreshing = false
        refreshLoadMoreState()
        updateStatusView()
        updateSearchEmptyView()
    }

    /**
     * With nothing loaded, the empty state appears and its click listener retries. Otherwise only
     * the load-more footer shows the failure, so the loaded rows stay visible.
     */
    override fun onError() {
        if (ListUtils.isEmpty(fans)) {
            showEmpty()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    override fun getFansUserId(): Long = userId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getLongExtra("b_key_uid", UserInfoSp.getInstance().uid.toLong())
        // Views and presenter must exist before loadInitialData, which calls presenter!!.
        initViews()
        loadInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(binding.layoutSearch.searchEditView)
    }

    /**
     * An empty keyword reloads the full list, and two or more characters start a search. A single
     * character such as "a" loads nothing and leaves the previous results on screen, showing the
     * hint toast only the first time.
     */
    private fun filterFans() {
        adapter!!.setKeyword(keyword)
        if (TextUtils.isEmpty(keyword)) {
            presenter!!.refresh()
        } else {
            if (keyword!!.length > 1) {
                presenter!!.refresh()
            } else if (!emptyTipShown) {
                emptyTipShown = true
                ToastUtils.show(AppContext.getString(R.string.app_at_user_hint_at_least_search_key_chars))
            }
        }
    }

    /**
     * The search-empty layout is shown only while a keyword is set and the list is empty; in every
     * other case it is hidden.
     */
    fun updateSearchEmptyView() {
        if (!TextUtils.isEmpty(keyword)) {
            if (fans.isNullOrEmpty()) {
                binding.layoutSearch.layoutSearchEmpty.searchResultEmptyLayout.visibility = View.VISIBLE
            } else {
                binding.layoutSearch.layoutSearchEmpty.searchResultEmptyLayout.visibility = View.GONE
            }
        } else {
            binding.layoutSearch.layoutSearchEmpty.searchResultEmptyLayout.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemarkChangeEvent(event: UserRemarkChangeEvent) {
        // Nothing is shown, so there is no entry to patch.
        if (fans.isEmpty()) {
            return
        }
        val userInfo = event.userInfo ?: return
        val userRemark = userInfo.userRemark ?: return
        // Only the first matching entry is updated, because of the break.
        val uid = userInfo.uId.toLong()
        for (fansEntity in fans) {
            if (uid == fansEntity.uIdFans) {
                fansEntity.setUserRemark(userRemark)
                break
            }
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: FollowUserEvent) {
        // Unlike the remark handler, this updates every matching entry and does not stop at the
        // first.
        for (fansEntity in fans) {
            if (event.uId == fansEntity.uIdFans) {
                fansEntity.isFollow = event.isFollow
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowDisabledEvent(event: FollowDisabledEvent) {
        val uid = event.uId
        // Negative uids are ignored.
        if (uid < 0) return

        // Only the first matching entry is removed, and the adapter is notified even when none
        // matched.
        var needRemove: FansEntity? = null
        for (fansEntity in fans) {
            if (uid == fansEntity.uIdFans) {
                needRemove = fansEntity
                break
            }
        }

        if (null != needRemove) {
            fans.remove(needRemove)
        }
        adapter!!.notifyDataSetChanged()
    }

    companion object

}
