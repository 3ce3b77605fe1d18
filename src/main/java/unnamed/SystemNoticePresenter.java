package unnamed;

import com.bramelix.yingsi.core.bo.mine.UserNoticeDataEntity;
import com.bramelix.yingsi.core.bo.mine.UserNoticeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the user's notices with the server's cursor. reload starts over; refresh continues
 * from the cursor. reportReadNotices tells the server the notices were read.
 */
public class SystemNoticePresenter {
    public NoticeView view;
    public String cursor = "";

    public void attach(NoticeView view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void reload() {
        cursor = "";
        load(true);
    }

    public void refresh() {
        load(false);
    }

    public void reportReadNotices() {
        UserApi.fetchNotices(new ApiCallback<Object>() {
        });
    }

    private void load(final boolean first) {
        CircleApi2.getUserNotices(cursor, new ApiCallback<UserNoticeDataEntity>() {
            @Override
            public void onSuccess(int code, String message, UserNoticeDataEntity data) {
                List<UserNoticeEntity> list = new ArrayList<>();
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
                    view.onRefreshSuccess(list, next);
                } else {
                    view.onLoadMoreSuccess(list, next);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view == null) {
                    return;
                }
                if (first) {
                    view.onNoMoreData();
                } else {
                    view.onError();
                }
            }
        });
    }
}
