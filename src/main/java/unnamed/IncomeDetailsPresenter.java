/*
 * Loads a room's income details page by page through UserApi. reload starts again from an empty
 * cursor, and loadMore continues from the cursor of the last reply. Results go to the attached
 * view, and each show method does nothing once detachView has cleared it.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeDetailsDataEntity;
import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeDetailsEntity;

import java.util.List;

public class IncomeDetailsPresenter {
    public IncomeDetailsView view;
    /**
     * 是否刷新列表
     */
    public boolean refreshing;
    /**
     * Paging token from the last successful reply, reset to empty by reload.
     */
    public String cursor;

    public void setView(IncomeDetailsView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadMore() {
        refreshing = false;
        UserApi.fetchRoomIncomeDetails(getRequestId(), cursor, callback);
    }

    public final long getRequestId() {
        // Without a view, the request goes out with room id 0.
        return view != null ? view.getRoomId() : 0;
    }

    public final void showError() {
        if (view != null) {
            view.onError();
        }
    }

    public final void showEmpty() {
        if (view != null) {
            view.onLoadingFinished();
        }
    }

    public void reload() {
        // Set before the request so the shared callback can tell which kind of call it is
        // answering.
        refreshing = true;
        cursor = "";
        UserApi.fetchRoomIncomeDetails(getRequestId(), cursor, callback);
    }

    public final void showRefreshData(List<MakerRoomIncomeDetailsEntity> list, String next) {
        if (view != null) {
            view.showDetails(list, next);
        }
    }

    public final void showMoreData(List<MakerRoomIncomeDetailsEntity> list, String next) {
        if (view != null) {
            view.showMoreDetails(list, next);
        }
    }

    /**
     * Shared by both kinds of request. The refreshing flag at reply time picks the branch, so
     * overlapping requests read whichever value was set last.
     */
    public final ApiCallback2<MakerRoomIncomeDetailsDataEntity> callback = new ApiCallback2<MakerRoomIncomeDetailsDataEntity>() {
        @Override
        public void onSuccess(int code, String msg, MakerRoomIncomeDetailsDataEntity data) {
            List<MakerRoomIncomeDetailsEntity> list = null;
            // A null reply leaves the list null and keeps the previous cursor.
            if (data != null) {
                list = data.getList();
                cursor = data.getNext();
            }
            if (refreshing) {
                showMoreData(list, cursor);
            } else {
                showRefreshData(list, cursor);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (refreshing) {
                showEmpty();
            } else {
                showError();
            }
        }
    };
}
