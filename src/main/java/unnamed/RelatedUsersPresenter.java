package unnamed;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import rx.Observable;

/**
 * Pages through the users related to the view's user (user/related/list).
 */
public class RelatedUsersPresenter extends PagedListPresenter<FoundRecommendUserEntity, RelatedUsersView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return UserApi.getApi().listRelatedUsers(new HttpParam.Builder().putLong("uId", view.getUid()).putString("next", next).build());
    }

    public void loadMore() {
        loadData();
    }
}
