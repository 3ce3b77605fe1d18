package unnamed;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.http.ApiManager;

import rx.Observable;

/**
 * Loads who received the red packet of the view's post (circle/pack/detail/list).
 */
public class RedPocketDetailsPresenter extends PagedListPresenter<BaseMultiItemEntity, RedPocketDetailsView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return ApiManager.getCircleApi().getPackDetails(new HttpParam.Builder()
                .putLong("cId", view.getCid())
                .putString("next", next)
                .build());
    }
}
