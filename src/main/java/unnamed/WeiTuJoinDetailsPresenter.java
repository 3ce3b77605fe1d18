package unnamed;

import com.bramelix.yingsi.core.bo.home.WeiTuJoinFloorEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.http.ApiManager;

import rx.Observable;

/**
 * Pages through the floors of the view's post (circle/join/floor/list).
 */
public class WeiTuJoinDetailsPresenter extends PagedListPresenter<WeiTuJoinFloorEntity, WeiTuJoinDetailsView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return ApiManager.getCircleApi().getJoinFloors(new HttpParam.Builder()
                .putString("cId", view.getCid())
                .putString("next", next)
                .build());
    }
}
