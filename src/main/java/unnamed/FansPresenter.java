package unnamed;

import com.bramelix.yingsi.core.bo.mine.FansDataEntity;
import com.bramelix.yingsi.core.bo.mine.FansEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a user's fans with the server's cursor, filtered by the view's keyword. refresh
 * starts over; loadData continues from the cursor (from the start before the first page). A page
 * fetched from the start replaces the list, a later one is appended.
 */
public class FansPresenter {
    public FansView view;
    public String cursor = "";

    public void attachView(FansView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void refresh() {
        cursor = "";
        loadData();
    }

    public void loadData() {
        final boolean first = cursor == null || cursor.isEmpty();
        UserApi.fetchFans(first ? "" : cursor, view.getFansUserId(), view.getKeyword(), new ApiCallback<FansDataEntity>() {
            @Override
            public void onSuccess(int code, String message, FansDataEntity data) {
                List<FansEntity> list = new ArrayList<>();
                String next = "";
                if (data != null) {
                    if (data.getList() != null) {
                        list = data.getList();
                    }
                    if (data.getNext() != null) {
                        next = data.getNext();
                    }
                }
                cursor = next;
                if (view == null) {
                    return;
                }
                if (first) {
                    view.showFans(list, next);
                } else {
                    view.appendFans(list, next);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view == null) {
                    return;
                }
                view.stopRefreshing();
                view.onError();
            }
        });
    }
}
