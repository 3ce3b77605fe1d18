package unnamed;

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import rx.Observable;

/**
 * One user's posts (circle/user/list), page by page.
 */
public class UserDynamicPresenter extends PagedListPresenter<CircleInfoItemEntity, UserDynamicView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return CircleApi2.getApi().getCircleUsers(new HttpParam.Builder().putInt("uId", view.getUid()).putString("next", next).build());
    }

    public void loadMore() {
        loadData();
    }
}
