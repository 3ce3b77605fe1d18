package unnamed;

import com.bramelix.yingsi.core.bo.home.YsLikeEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.http.ApiManager;

import rx.Observable;

/**
 * Pages through the users who liked a post (circle/like/user/list), with the view's keyword.
 */
public class PraiseYsListPresenter extends PagedListPresenter<YsLikeEntity, PraiseYsListView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return ApiManager.getCircleApi().getLikeUsers(new HttpParam.Builder()
                .putLong("cId", view.getCid())
                .putString("mediaKey", view.getMediaKey())
                .putString("keyword", view.getKeyword())
                .putString("next", next)
                .build());
    }

    public void refreshData() {
        refresh();
    }
}
