package unnamed;

import com.bramelix.yingsi.core.bo.home.RecentVisitorDataEntity;
import com.bramelix.yingsi.core.bo.home.RecentVisitorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the recent visitors page by page. reload starts again from the first page and replaces
 * the list (showMoreVisitors); refresh asks for the page after the cursor and appends it
 * (showRecentVisitors).
 */
public class RecentVisitorPresenter {

    public RecentVisitorView view;

    // Paging cursor; reload resets it to an empty string.
    public String cursor = "";

    public void attach(RecentVisitorView view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public void reload() {
        cursor = "";
        UserApi.fetchRecentVisitors(cursor, new PageCallback(true));
    }

    public void refresh() {
        UserApi.fetchRecentVisitors(cursor, new PageCallback(false));
    }

    private class PageCallback implements ApiCallback<RecentVisitorDataEntity> {
        private final boolean first;

        PageCallback(boolean first) {
            this.first = first;
        }

        @Override
        public void onSuccess(int code, String message, RecentVisitorDataEntity data) {
            List<RecentVisitorEntity> list = data == null || data.getList() == null
                    ? new ArrayList<>() : data.getList();
            if (data != null) {
                cursor = data.getNext();
            }
            if (view == null) {
                return;
            }
            if (first) {
                view.showMoreVisitors(list, cursor);
                // The first five rows stay visible; the mask shows up to four avatars of the rest.
                List<String> avatars = new ArrayList<>();
                for (int i = 5; i < list.size() && avatars.size() < 4; i++) {
                    avatars.add(list.get(i).getUserAvatar());
                }
                view.showVisitorIds(avatars, data == null ? 0 : data.getTotal());
            } else {
                view.showRecentVisitors(list, cursor);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (view == null) {
                return;
            }
            if (first) {
                view.showLoading();
            } else {
                view.onError();
            }
        }
    }
}
