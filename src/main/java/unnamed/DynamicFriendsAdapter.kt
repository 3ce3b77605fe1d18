package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Friends' posts on the fate tab. The source names the page the posts come from, as the page key
 * does for the feed; media is held back while the page is out of view.
 */
class DynamicFriendsAdapter(recyclerView: RecyclerView, isDetail: Boolean) :
    DynamicAdapter(recyclerView, isDetail) {

    fun setSource(source: String?) {
        setPageKey(source)
    }

    fun resumeLoad() {
        playVideo()
    }

    fun pauseLoad() {
        pauseVideo()
    }
}
