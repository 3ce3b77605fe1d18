package unnamed;

import com.bramelix.yingsi.core.bo.home.CircleInfoDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a topic's circles: refresh starts again from the first page, loadMore asks for the
 * page after the last cursor the server gave.
 */
public class TopicDynamicPresenter {
    public TopicDynamicView view;
    public String cursor = "";

    public void attachView(TopicDynamicView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refreshing) {
        if (view == null) {
            return;
        }
        CircleApi2.getTopicCircles(refreshing ? "" : cursor, view.getTprsId(), new ApiCallback<CircleInfoDataEntity>() {
            @Override
            public void onSuccess(int code, String message, CircleInfoDataEntity data) {
                if (view == null) {
                    return;
                }
                if (data == null) {
                    view.onLoadFinished();
                    return;
                }
                cursor = data.getNext() == null ? "" : data.getNext();
                List<CircleInfoItemEntity> items = data.getList() == null ? new ArrayList<>() : data.getList();
                if (refreshing) {
                    view.onRefreshSuccess(items, cursor);
                } else {
                    view.onLoadMoreSuccess(items, cursor);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.onError();
                }
            }
        });
    }
}
