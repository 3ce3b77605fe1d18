package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixriza.app.lib.base.list.BaseVMListFragment
import com.ixriza.xgq.data.entity.room.RoomShowDataEntity
import com.ixriza.xgq.features.room.recommend.RecommendRoomAdapter

/**
 * 首页直播类 tab：两列的直播房间列表，按 newInstance 给出的房间类型分页请求。
 */
class LiveRoomListFragment : BaseVMListFragment<RoomShowDataEntity, RoomShowViewModel>() {

    private lateinit var binding: RoomListBinding
    private lateinit var mAdapter: RecommendRoomAdapter

    override fun inflateContentView(): View {
        binding = RoomListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initArgs() {
        super.initArgs()
        mAdapter = RecommendRoomAdapter()
        viewModel.roomType = requireArguments().getInt("type")
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
    }

    override fun initPageData() {
        super.initPageData()
        loadListData()
    }

    override fun getViewModelClass(): Class<RoomShowViewModel> = RoomShowViewModel::class.java

    override fun createDataSource(viewModel: RoomShowViewModel?): ListCallback<RoomShowDataEntity> =
        ListCallbackDelegate(viewModel, mAdapter, null, binding.recyclerView, this, multiStateView, true, true)

    companion object {
        @JvmStatic
        fun newInstance(type: Int): LiveRoomListFragment {
            val fragment = LiveRoomListFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }
}
