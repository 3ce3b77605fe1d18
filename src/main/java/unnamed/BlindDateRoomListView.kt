package unnamed

import com.bramelix.yingsi.core.bo.home.BlindDateRoomEntity

/**
 * View side of BlindDateRoomListPresenter: blind-date room pages by next token.
 */
interface BlindDateRoomListView : BaseView {

    fun onRefreshSuccess(list: List<BlindDateRoomEntity>, next: String)

    fun onLoadMoreSuccess(list: List<BlindDateRoomEntity>, next: String)

    fun onRefreshFailed()

    fun onError()
}
