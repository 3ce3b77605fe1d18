package unnamed

import com.bramelix.yingsi.core.bo.home.ApplyFriendEntity

/**
 * The friend-request list as ApplyFriendPresenter sees it.
 */
interface ApplyFriendView {
    fun onRefreshSucceeded(list: List<ApplyFriendEntity>, next: String)
    fun onRefreshFailed()
    fun onLoadMoreSucceeded(list: List<ApplyFriendEntity>, next: String)

    /** A further page failed. */
    fun onError()
}
