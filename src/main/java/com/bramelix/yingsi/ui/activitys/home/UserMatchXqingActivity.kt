/*
 * Shows a paginated list of blind-date entries loaded through MyFriendsBlindDatePresenter, and
 * opens a blind-date room when an entry is tapped. A refresh callback replaces the list and a
 * load-more callback appends to it. The cursor returned with each page decides whether the adapter
 * asks for more. The presenter is attached in initViews before onCreate triggers the first
 * refresh, and it is detached in onDestroy.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import unnamed.BillboardAdapter
import unnamed.MyFriendsBlindDatePresenter
import unnamed.BlindDateListView
import unnamed.RecyclerRefreshBinding2
import unnamed.ResourceUtils

/*
匹配详情
*/
class UserMatchXqingActivity : BaseLayoutActivity(), BlindDateListView {

    /**
     * This is lateinit, so the refreshLayout and recyclerView getters throw if they are read
     * before createLayoutView assigns it.
     */
    private lateinit var binding: RecyclerRefreshBinding2
    /**
     * BillboardAdapter receives this same list instance, and the callbacks mutate it in place
     * before calling notifyDataSetChanged. Reassigning it after initViews would leave the adapter
     * showing a stale list.
     */
    private var entities = mutableListOf<MyFirendsBlindDateEntity>()
    private var presenter: MyFriendsBlindDatePresenter? = null
    private var adapter: BillboardAdapter? = null
    /**
     * A null or empty cursor means there is no further page. Every success callback overwrites it
     * with the cursor the presenter returned.
     */
    private var nextCursor: String? = null

    override fun createLayoutView(): View {
        binding = RecyclerRefreshBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadData()
    }

    fun loadData() {
        onSwipeRefresh()
    }

    fun initViews() {
        entities = mutableListOf()

        presenter = MyFriendsBlindDatePresenter()
        presenter!!.attachView(this)

        recyclerView.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh calls the presenter directly, without showLoadingView, so the rows
        // already shown stay visible while it reloads.
        refreshLayout.setOnRefreshListener { presenter!!.refresh() }

        adapter = BillboardAdapter(activity, entities)
        recyclerView.adapter = adapter
        adapter!!.run {
            setOnLoadMoreListener({
                // With no cursor, load-more is closed at once instead of requesting a page that
                // does not exist.
                if (TextUtils.isEmpty(nextCursor)) {
                    loadMoreEnd()
                } else {
                    presenter!!.loadMore()
                }
            }, recyclerView)
            setOnItemClickListener { _, _, index ->
                val billboardEntity = this@UserMatchXqingActivity.entities[index]
                if (billboardEntity != null) {
                    // The entry's uId is converted to Long for the room starter, alongside its
                    // rmId and isPrivate flag.
                    BlindDateRoomStarter.startRoomByIds(activity, billboardEntity.rmId, billboardEntity.uId.toLong(), billboardEntity.isPrivate)
                }
            }
        }

        // Both retry taps go through onSwipeRefresh, so they show the full loading view rather
        // than the pull spinner.
        setErrorViewClickListener { onSwipeRefresh() }
        setEmptyViewClickListener { onSwipeRefresh() }
    }


    private fun updateUiState() {
        if (entities.size != 0) {
            showContent()
        } else {
            showEmptyWithMessage(ResourceUtils.getString(R.string.pic_empty_tips_3))
        }
    }

    private fun updateLoadMoreUiState() {
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun onSwipeRefresh() {
        showLoadingView()
        presenter!!.refresh()
    }

    private val refreshLayout: ColorSwipeRefreshLayout
        get() = binding.refreshLayout

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun onRefreshSuccess(list: List<MyFirendsBlindDateEntity>, next: String) {
        // The cursor is stored before updateLoadMoreUiState runs, so the load-more footer reflects
        // the page just received. An empty list leaves entities cleared, and updateUiState then
        // shows the empty message.
        nextCursor = next
        entities.clear()
        if (list.isNotEmpty()) {
            entities.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        refreshLayout.isRefreshing = false
        updateLoadMoreUiState()
        updateUiState()
    }

    /**
     * Appends the page to the existing entries. Unlike refresh, it leaves the pull spinner
     * untouched.
     */
    override fun onLoadMoreSuccess(list: List<MyFirendsBlindDateEntity>, next: String) {
        nextCursor = next
        if (list.isNotEmpty()) {
            entities.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreUiState()
        updateUiState()
    }

    override fun onRefreshError() {
        // When rows are already shown, they are kept and only the spinner stops. The full error
        // view appears only when nothing has loaded.
        if (entities.size != 0) {
            refreshLayout.isRefreshing = false
        } else {
            showError()
        }
    }

    override fun onError() {
        // A failed page shows in the adapter's load-more footer when rows exist. Otherwise the
        // full error view is shown.
        if (entities.size != 0) {
            adapter!!.loadMoreFail()
        } else {
            showError()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UserMatchXqingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
