package unnamed;

import com.bramelix.yingsi.core.bo.home.CircleInfoDataEntity;

/**
 * One user's posts (circle/user/list), page by page.
 */
public class UserDynamicPresenter {

    public UserDynamicView view;
    public String cursor = "";

    public void attachView(UserDynamicView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void refresh() {
        cursor = "";
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refreshed) {
        CircleApi2.getUserCircles(view.getUid2(), cursor, new ApiCallback<CircleInfoDataEntity>() {
            @Override
            public void onSuccess(int code, String message, CircleInfoDataEntity data) {
                cursor = data != null && data.getNext() != null ? data.getNext() : "";
                if (view == null) {
                    return;
                }
                if (refreshed) {
                    view.onRefreshDataLoaded(data != null ? data.getList() : null, cursor);
                } else {
                    view.onMoreDataLoaded(data != null ? data.getList() : null, cursor);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view == null) {
                    return;
                }
                if (refreshed) {
                    view.onLoadFailed();
                } else {
                    view.onError();
                }
            }
        });
    }
}
