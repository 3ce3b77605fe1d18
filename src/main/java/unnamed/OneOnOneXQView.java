package unnamed;

import com.bramelix.yingsi.core.bo.home.BannerDataEntity;
import com.bramelix.yingsi.core.bo.home.BlindDateRoomEntity;

import java.util.List;

/**
 * A grid of blind-date rooms of one type, with the banners shown among them.
 */
public interface OneOnOneXQView extends BaseView {

    /** The first page after a refresh: replaces the rooms. */
    void onRefreshSuccess(List<BlindDateRoomEntity> roomList, String cursor);

    void onLoadMoreSuccess(List<BlindDateRoomEntity> roomList, String cursor);

    void onBannersLoaded(List<BannerDataEntity> data);

    /** A further page failed. */
    void onError();

    /** A refresh failed. */
    void onLoadEnd();
}
