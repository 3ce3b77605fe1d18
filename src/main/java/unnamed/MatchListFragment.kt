package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramelix.yingsi.core.bo.home.UserFriendEntity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity

/**
 * The users I like and who may become my match, page by page (UserListPresenter); a tap opens a
 * letter session with one of them.
 */
class MatchListFragment : BaseFragment2(), UserListView {

    private val users: MutableList<UserFriendEntity> = ArrayList()
    private val presenter = UserListPresenter()
    private lateinit var adapter: FriendListAdapter
    private lateinit var binding: FragmentBlindDateListBinding

    override fun onCreateView(): View {
        binding = FragmentBlindDateListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FriendListAdapter(getHostActivity(), users)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        adapter.setOnLoadMoreListener({
            if (TextUtils.isEmpty(presenter.cursor)) adapter.loadMoreEnd() else presenter.loadNextPage()
        }, binding.recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            LetterSessionActivity.launcher.start(requireContext(), users[position].uId)
        }
        setErrorClickListener { reload() }
        setEmptyClickListener { reload() }
        reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindView()
    }

    private fun reload() {
        showLoadingState()
        presenter.refresh()
    }

    private fun showPage(list: List<UserFriendEntity>?, nextCursor: String, refreshed: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = false
        PagedLists.showPage(users, list, nextCursor, refreshed, adapter)
        if (users.isEmpty()) showEmptyState() else showContentState()
    }

    override fun onRefreshSuccess(list: List<UserFriendEntity>?, nextCursor: String) = showPage(list, nextCursor, true)

    override fun onLoadMoreSuccess(list: List<UserFriendEntity>?, nextCursor: String) = showPage(list, nextCursor, false)

    override fun onLoadEnd() {
        binding.swipeRefreshLayout.isRefreshing = false
        if (users.isEmpty()) showErrorState()
    }

    override fun onError() {
        if (users.isEmpty()) showErrorState() else adapter.loadMoreFail()
    }
}
