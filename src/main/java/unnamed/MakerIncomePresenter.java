package unnamed;

import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeDataEntity;
import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the matchmaker's room income with the server's cursor. A refresh starts over and
 * delivers through showMoreDetails (which replaces the rows); loadMore continues from the cursor
 * and delivers through showDetails (which appends).
 */
public class MakerIncomePresenter {
    public MakerIncomeView listener;
    public boolean refreshing;
    public String cursor = "";

    public void setListener(MakerIncomeView listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public void refresh() {
        refreshing = true;
        cursor = "";
        UserApi.fetchRoomIncome(cursor, callback);
    }

    public void loadMore() {
        refreshing = false;
        UserApi.fetchRoomIncome(cursor, callback);
    }

    public final ApiCallback<MakerRoomIncomeDataEntity> callback = new ApiCallback<MakerRoomIncomeDataEntity>() {
        @Override
        public void onSuccess(int code, String message, MakerRoomIncomeDataEntity data) {
            List<MakerRoomIncomeEntity> list = new ArrayList<>();
            if (data != null) {
                if (data.getList() != null) {
                    list = data.getList();
                }
                cursor = data.getNext();
            }
            if (listener == null) {
                return;
            }
            if (refreshing) {
                listener.showMoreDetails(list, cursor);
            } else {
                listener.showDetails(list, cursor);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (listener == null) {
                return;
            }
            if (refreshing) {
                listener.onLoadingFinished();
            } else {
                listener.onError();
            }
        }
    };
}
