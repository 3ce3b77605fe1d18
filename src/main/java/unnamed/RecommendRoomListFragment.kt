/*
 * Shows a two-column list of rooms loaded through a view model, for a room id carried in its
 * arguments. The id is read into rmId before the base data setup, initPageData calls refreshRoom,
 * and createDataSource wires the adapter, recycler view and state view into a loader. After each
 * refresh the loader stamps lastRefreshTime and scrolls to the top, and refreshRoom uses that
 * stamp to skip reloads within three minutes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.ixriza.app.lib.base.list.BaseVMListFragment
import com.ixriza.app.lib.widget.MultiStateView
import com.ixriza.xgq.data.entity.room.RoomShowDataEntity
import com.ixriza.xgq.features.room.recommend.RecommendRoomAdapter
import kotlin.jvm.JvmStatic

class RecommendRoomListFragment : BaseVMListFragment<RoomShowDataEntity, RoomShowViewModel>() {

    /**
     * Holds the room id from the arguments; each refreshRoom call overwrites it, even when no
     * reload follows.
     */
    private var rmId: Long = 0L
    /**
     * Holds the time in milliseconds of the last loaded refresh; it starts at zero, so the first
     * refreshRoom loads.
     */
    private var lastRefreshTime = 0L

    companion object {
        @JvmStatic
        fun newInstance(rmId: Long): RecommendRoomListFragment {
            val fragment = RecommendRoomListFragment()
            val bundle = Bundle()
            bundle.putLong("extra_rmId", rmId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: RoomListBinding
    private lateinit var mAdapter: RecommendRoomAdapter

    override fun onCreateData(savedInstanceState: Bundle?) {
        // The id is set before the base setup runs; with no arguments or no key it is 0.
        rmId = arguments?.getLong("extra_rmId") ?: 0L
        super.onCreateData(savedInstanceState)
    }

    override fun inflateContentView(): View {
        val bind = RoomListBinding.inflate(layoutInflater)
        binding = bind
        return bind.root
    }

    override fun initPageData() {
        super.initPageData()
        refreshRoom(rmId)
    }

    override fun initArgs() {
        super.initArgs()

        val color = ResourcesCompat.getColor(resources, R.color.yelGreen, null)
        getColorCompat(R.color.yelGreen)
        mAdapter = RecommendRoomAdapter()
        // createDataSource reads mAdapter and binding, so both lateinit fields must be set before
        // it runs.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        val size = resources.getDimensionPixelSize(R.dimen.simple_dp_8).toFloat()
        binding.recyclerView.addGridDivider(size, 0)
    }

    override fun getViewModelClass(): Class<RoomShowViewModel> {
        return RoomShowViewModel::class.java
    }

    fun show(fragmentManager: FragmentManager, @IdRes contentViewId: Int) {
        fragmentManager.beginTransaction()
            .add(contentViewId, this, "RecommendRoomListFragment")
            .show(this)
            .commitAllowingStateLoss()
    }

    override fun createDataSource(viewModel: RoomShowViewModel?): ListCallback<RoomShowDataEntity> {
        return RecommendRoomListLoader(
            viewModel,
            this,
            mAdapter,
            binding.recyclerView,
            multiStateView,
        )
    }

    /**
     * Hands list loading to ListCallbackDelegate with this fragment's views, and writes
     * lastRefreshTime back to the fragment after each refresh.
     */
    private class RecommendRoomListLoader(
        viewModel: RoomShowViewModel?, private val fragment: RecommendRoomListFragment,
        adapter: RecommendRoomAdapter,
        listView: CustomRecyclerView,
        stateView: MultiStateView,
    ) :
        ListCallbackDelegate<RoomShowDataEntity>(
            viewModel, adapter, null, listView, fragment, stateView, true, true
        ) {

        override fun onRefreshDataLoaded(data: List<RoomShowDataEntity>) {
            super.onRefreshDataLoaded(data)

            fragment.lastRefreshTime = System.currentTimeMillis()
            // The scroll is posted so that it runs after the recycler view has handled the new
            // data.
            recyclerView?.post {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    fun refreshRoom(rmId: Long) {
        this.rmId = rmId

        // Reload only when the last refresh is older than three minutes
        val current = System.currentTimeMillis()
        // The limit is 3 * 60 * 1000 = 180000 ms; a call made 100000 ms after the last load only
        // updates rmId.
        if (current - lastRefreshTime > 3 * 60 * 1000L) {
            loadListData()
        }
    }

}
