/*
 * Loads a circle's gifts page by page through CircleApi2 and hands each result to the attached
 * CircleGiftView. refresh resets the cursor and clears loadingMore, while loadMore sets it and
 * reuses the cursor from the last response; the one shared callback reads loadingMore to send
 * success or failure to the refresh or load-more view methods. Without an attached view the circle
 * id sent is 0 and results are dropped.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.home.CircleGiftInfoDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity;

import java.util.List;

public class CircleGiftPresenter {

    /**
     * Sent as it stands with each request; overwritten by every non-null response.
     */
    public String nextCursor;
    public boolean loadingMore;
    public CircleGiftView view;

    public void attach(final CircleGiftView view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public final void loadGifts() {
        CircleApi2.getCircleGifts(getCircleId(), nextCursor, callback);
    }

    public final long getCircleId() {
        return view != null ? view.getCircleId() : 0;
    }

    public void refresh() {
        loadingMore = false;
        nextCursor = "";
        loadGifts();
    }

    public void loadMore() {
        loadingMore = true;
        loadGifts();
    }

    public final ApiCallback2<CircleGiftInfoDataEntity> callback = new ApiCallback2<CircleGiftInfoDataEntity>() {
        @Override
        public void onSuccess(int code, String message, CircleGiftInfoDataEntity data) {
            // A null body gives a null list and keeps the old cursor.
            final List<CircleGiftInfoEntity> list;
            if (data != null) {
                list = data.getList();
                nextCursor = data.getNext();
            } else {
                list = null;
            }
            if (loadingMore) {
                notifyLoadMoreSuccess(list, nextCursor);
            } else {
                notifyRefreshSuccess(list, nextCursor);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (loadingMore) {
                notifyLoadMoreFailed();
            } else {
                notifyRefreshFailed();
            }
        }
    };

    public final void notifyRefreshFailed() {
        if (view != null) {
            view.onError();
        }
    }

    public final void notifyLoadMoreFailed() {
        if (view != null) {
            view.onLoadMoreError();
        }
    }

    public final void notifyRefreshSuccess(List<CircleGiftInfoEntity> data, String cursor) {
        if (view != null) {
            view.onRefreshSuccess(data, cursor);
        }
    }

    public final void notifyLoadMoreSuccess(List<CircleGiftInfoEntity> data, String cursor) {
        // 不足 3 项时用占位项补齐
        if (data != null && data.size() < 3) {
            // A page of 1 gets 2 placeholders built with true and an empty page gets 3; add needs
            // a modifiable list, and a null list passes through unpadded.
            int missing = 3 - data.size();
            for (int j = 0; j < missing; j++) {
                data.add(new CircleGiftInfoEntity(true));
            }
        }
        if (view != null) {
            view.onLoadMoreSuccess(data, cursor);
        }
    }

}
