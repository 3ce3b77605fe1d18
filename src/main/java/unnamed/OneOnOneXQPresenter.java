package unnamed;

import com.bramelix.yingsi.core.bo.home.BannerDataEntity;
import com.bramelix.yingsi.core.bo.home.BlindDateRoomDataEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.xgq.http.ApiManager;

import java.util.List;

/**
 * The blind-date rooms of one type: a refresh asks for the banners first, then the first page of
 * rooms (pop/blinddate/room/list); further pages come from pop/blinddate/room/more.
 */
public class OneOnOneXQPresenter {

    public final int roomType;
    public OneOnOneXQView view;
    public String cursor = "";
    public boolean refreshing;

    public OneOnOneXQPresenter(int roomType) {
        this.roomType = roomType;
    }

    public void attachView(OneOnOneXQView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshRooms() {
        refreshing = true;
        CircleApi2.getBanners(new ApiCallback<List<BannerDataEntity>>() {
            @Override
            public void onSuccess(int code, String message, List<BannerDataEntity> data) {
                if (view != null) {
                    view.onBannersLoaded(data);
                }
                loadRooms(true);
            }

            @Override
            public void onFailure(Throwable throwable) {
                loadRooms(true);
            }
        });
    }

    public void loadMore() {
        loadRooms(false);
    }

    private void loadRooms(final boolean refreshed) {
        HttpParam param = new HttpParam.Builder()
                .putInt("type", roomType)
                .putString("next", refreshed ? "" : cursor)
                .build();
        (refreshed ? ApiManager.getPopApi().getBlindDateRooms(param) : ApiManager.getPopApi().getBlindDateRoomsMore(param))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<BlindDateRoomDataEntity>() {
                    @Override
                    public void onSuccess(int code, String message, BlindDateRoomDataEntity data) {
                        refreshing = false;
                        cursor = data != null && data.getNext() != null ? data.getNext() : "";
                        if (view == null) {
                            return;
                        }
                        if (refreshed) {
                            view.onRefreshSuccess(data != null ? data.getList() : null, cursor);
                        } else {
                            view.onLoadMoreSuccess(data != null ? data.getList() : null, cursor);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        refreshing = false;
                        if (view == null) {
                            return;
                        }
                        if (refreshed) {
                            view.onLoadEnd();
                        } else {
                            view.onError();
                        }
                    }
                }));
    }
}
