package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.bo.home.UserFriendEntity;

import java.util.List;

/**
 * The friends a room owner can make managers, paged as the list scrolls.
 */
public class RoomMemberAdapter extends MultiTypeBaseAdapter {

    public RoomMemberAdapter(RoomController roomStatus) {
        register(UserFriendEntity.class, new RoomManagerAddAdapter(this, roomStatus));
    }

    public void setOnLoadMore(RecyclerView recyclerView, OnLoadMoreListener listener) {
        setOnLoadMoreListener(recyclerView, listener);
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    public List<?> getDataList() {
        return getItems();
    }
}
