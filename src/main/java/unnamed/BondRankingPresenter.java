package unnamed;

import com.bramelix.yingsi.core.bo.mine.GiftRankDataEntity;

/**
 * Loads a user's gift ranking page by page: refresh starts from the first page, loadMore goes on
 * from the cursor of the last page.
 */
public class BondRankingPresenter {

    public BondRankingView view;
    public String nextCursor;

    public void attachView(BondRankingView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void refresh() {
        load(null, true);
    }

    public void loadMore() {
        load(nextCursor, false);
    }

    private void load(String cursor, final boolean refresh) {
        if (view == null) {
            return;
        }
        UserApi.fetchGiftRank(cursor, view.getUid(), new ApiCallback<GiftRankDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, GiftRankDataEntity data) {
                if (data != null) {
                    nextCursor = data.getNext();
                }
                if (view == null) {
                    return;
                }
                if (data == null) {
                    onFailure(null);
                } else if (refresh) {
                    view.onRefreshSuccess(data);
                } else {
                    view.onLoadMoreSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view == null) {
                    return;
                }
                if (refresh) {
                    view.onRefreshFailed();
                } else {
                    view.onLoadMoreFailed();
                }
            }
        });
    }
}
