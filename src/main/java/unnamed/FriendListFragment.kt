/*
 * Shows the user's friend list with pull-to-refresh, cursor-based paging, tap and long-press
 * actions, and loading, empty and error states. The fragment is the view for a FriendPresenter: it
 * asks it to load, refresh or remove friends and receives results through the FriendListView2
 * callbacks. Results are written into one list that is also handed to FriendListAdapter, after
 * which the adapter is notified. nextCursor decides whether another page can be requested.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.home.UserFriendEntity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout

class FriendListFragment : BaseFragment2(), FriendListView2 {

    private lateinit var binding: FragmentBlindDateListBinding
    private var presenter: FriendPresenter? = null
    private var friends: MutableList<UserFriendEntity?> = mutableListOf()
    private var adapter: FriendListAdapter? = null
    /**
     * Cursor returned with the last result; null or empty means no further pages.
     */
    private var nextCursor: String? = null

    override fun onCreateView(): View {
        binding = FragmentBlindDateListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, since loadData and every callback dereference presenter and
        // adapter with !!.
        initViews()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    fun loadData() {
        refresh()
    }

    fun initViews() {
        presenter = FriendPresenter()
        presenter!!.attachView(this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The list is recreated before the adapter is built; later updates mutate this same
        // instance instead of replacing it.
        friends = mutableListOf()
        adapter = FriendListAdapter(requireActivity(), friends)
        recyclerView.adapter = adapter
        // Pull-to-refresh uses refreshFriends, while the first load and the empty and error
        // retries go through refresh, which calls loadFriends.
        swipeRefreshLayout.setOnRefreshListener { presenter!!.refreshFriends() }
        adapter!!.setOnLoadMoreListener({
            // A request is made only while a cursor remains; otherwise loadMoreEnd is called
            // instead.
            if (!TextUtils.isEmpty(nextCursor)) {
                presenter!!.loadFriends()
            } else {
                adapter!!.loadMoreEnd()
            }
        }, recyclerView)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val friend = friends[position]
            if (friend != null) {
                LetterSessionActivity.start(requireContext(), friend.uId)
            }
        }

        adapter!!.setOnItemLongClickListener { adapter, view, position ->
            val friend = friends[position]
            if (friend != null) {
                val userInfo = friend.userInfo
                if (userInfo != null) {
                    val name = userInfo.nickName
                    showConfirmDialog(name, userInfo.uId, position)
                }
            }
            true
        }
        setEmptyClickListener { refresh() }
        setErrorClickListener { refresh() }
    }

    private fun refresh() {
        showLoadingState()
        presenter!!.loadFriends()
    }

    fun showConfirmDialog(nickName: String, uId: Int, position: Int) {
        val builder = ConfirmDialog3(getHostContext())
        builder.setTitle(R.string.title_deleted_friend)
        builder.setContent(AppContext.getString(R.string.remove_friend, nickName))
        builder.setPositiveButton(R.string.btn_confirm)
        builder.positiveButton.setTextColor(AppContext.getColor(R.color.text_color_25282A))
        builder.setPositiveCallback {
            presenter?.removeFriend(uId, position)
            false
        }
        builder.show()
    }

    /**
     * Appends the page to the current list, e.g. 20 held plus 10 received gives 30, then updates
     * paging and the empty message.
     */
    override fun showFriends(list: List<UserFriendEntity>, next: String) {
        nextCursor = next
        if (list.isNotEmpty()) {
            this.friends.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    /**
     * Unlike showFriends, clears the list first so the result replaces it, and also stops the
     * pull-to-refresh spinner.
     */
    override fun showMoreFriends(list: List<UserFriendEntity>, next: String) {
        this.nextCursor = next
        this.friends.clear()
        if (list.isNotEmpty()) {
            this.friends.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        updateEmptyState()
    }

    /**
     * Removes the row only when position is inside the list, e.g. size 3 with position 3 removes
     * nothing; the adapter is still notified and the empty state rechecked.
     */
    override fun showFriendTotal(position: Int) {
        if (friends != null && friends.size > position) {
            friends.removeAt(position)
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        updateEmptyState()
    }

    /**
     * With no friends held the empty state is shown; otherwise only the refresh spinner is
     * stopped.
     */
    override fun showLoading() {
        if (friends.isNullOrEmpty()) {
            showEmptyState()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * With an empty list the empty state is shown; with existing rows the load-more footer is
     * marked as failed instead.
     */
    override fun onError() {
        if (friends.isNullOrEmpty()) {
            showEmptyState()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    private fun updateLoadMoreState() {
        // Empty cursor calls loadMoreEnd, otherwise loadMoreComplete.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private val recyclerView: RecyclerView get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout get() = binding.swipeRefreshLayout

    /**
     * An empty list shows the not-following message in place of the list content.
     */
    private fun updateEmptyState() {
        if (friends == null || friends.isEmpty()) {
            showEmptyStateWithMessage(AppContext.getString(R.string.user_not_follow_any))
        } else {
            showContentState()
        }
    }
}
