package unnamed;

import com.bramelix.yingsi.core.bo.mine.UserBlackDataListEntity;
import com.bramelix.yingsi.core.bo.mine.UserBlackInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the blacklist with the server's cursor and removes users from it. refresh starts
 * over and replaces the list; loadNextPage continues from the cursor (from the start before the
 * first page) and appends.
 */
public class BlackListPresenter {
    public BlackListView view;
    public String cursor = "";

    public void attachView(BlackListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void refresh() {
        load("", true);
    }

    public void loadNextPage() {
        load(cursor, false);
    }

    private void load(String next, final boolean refreshing) {
        UserApi.fetchBlackList(next, new ApiCallback<UserBlackDataListEntity>() {
            @Override
            public void onSuccess(int code, String message, UserBlackDataListEntity data) {
                List<UserBlackInfoEntity> list = new ArrayList<>();
                if (data != null) {
                    if (data.getList() != null) {
                        list = data.getList();
                    }
                    cursor = data.getNext();
                }
                if (view == null) {
                    return;
                }
                if (refreshing) {
                    view.onRefreshSuccess(list, cursor);
                } else {
                    view.onLoadMoreSuccess(list, cursor);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view == null) {
                    return;
                }
                if (refreshing) {
                    view.onRefreshComplete();
                }
                view.onError();
            }
        });
    }

    public void removeFromBlackList(final int position, long uId) {
        UserApi.requestUserToggle(uId, new ApiCallback2<Object>() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                if (view != null) {
                    view.onRemoveSuccess(position);
                }
            }
        });
    }
}
