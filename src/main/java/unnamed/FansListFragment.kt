package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramelix.yingsi.core.bo.mine.FansEntity
import com.bramelix.yingsi.core.sp.UserInfoSp

/**
 * 消息 tab 好友页里的「粉丝」：当前用户的粉丝，分页加载，与 FansListActivity 同一套 presenter 和条目。
 */
class FansListFragment : BaseFragment2(), FansView {

    private lateinit var binding: FragmentBlindDateListBinding
    private val fans: MutableList<FansEntity> = mutableListOf()
    private lateinit var adapter: FansAdapter
    private lateinit var presenter: FansPresenter
    private var nextCursor: String? = null

    override fun onCreateView(): View {
        binding = FragmentBlindDateListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = FansPresenter().apply { attachView(this@FansListFragment) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FansAdapter(requireActivity(), fans)
        binding.recyclerView.adapter = adapter
        // Load-more requests a page only while a cursor remains.
        adapter.setOnLoadMoreListener({
            if (!TextUtils.isEmpty(nextCursor)) presenter.loadData() else adapter.loadMoreEnd()
        }, binding.recyclerView)
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        presenter.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) presenter.detachView()
    }

    override fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun getKeyword(): String = ""

    override fun getFansUserId(): Long = UserInfoSp.getInstance().uid.toLong()

    override fun showFans(list: List<FansEntity>, next: String) {
        fans.clear()
        appendFans(list, next)
        stopRefreshing()
    }

    override fun appendFans(list: List<FansEntity>, next: String) {
        nextCursor = next
        fans.addAll(list)
        adapter.notifyDataSetChanged()
        if (TextUtils.isEmpty(nextCursor)) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        if (fans.isEmpty()) showEmptyState() else showContentState()
    }

    override fun onError() {
        if (fans.isEmpty()) showEmptyState() else adapter.loadMoreFail()
    }
}
