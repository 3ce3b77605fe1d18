package unnamed

import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity

/**
 * The screen that CircleGiftPresenter feeds with the gift senders of one post (circle).
 */
interface CircleGiftView {
    val circleId: Long

    /** The first page failed. */
    fun onError()

    /** A further page failed. */
    fun onLoadMoreError()

    fun onRefreshSuccess(list: List<CircleGiftInfoEntity>, next: String)

    fun onLoadMoreSuccess(list: List<CircleGiftInfoEntity>, next: String)
}
