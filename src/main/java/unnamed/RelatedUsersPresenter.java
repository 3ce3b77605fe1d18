package unnamed;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.RecommendUserListEntity;
import com.ixriza.app.lib.http.HttpParam;

import java.util.List;

/**
 * Pages through the users related to the view's user (user/related/list).
 */
public class RelatedUsersPresenter {

    public RelatedUsersView view;
    public String cursor = "";

    public void attachView(RelatedUsersView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void refresh() {
        cursor = "";
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refreshed) {
        HttpParam param = new HttpParam.Builder().putLong("uId", view.getUid()).putString("next", cursor).build();
        UserApi.getApi().listRelatedUsers(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<RecommendUserListEntity>() {
                    @Override
                    public void onSuccess(int code, String message, RecommendUserListEntity data) {
                        List<FoundRecommendUserEntity> list = data != null ? data.getList() : null;
                        cursor = data != null && data.getNext() != null ? data.getNext() : "";
                        if (view == null) {
                            return;
                        }
                        if (refreshed) {
                            view.onRefreshed(list, cursor);
                        } else {
                            view.onMoreLoaded(list, cursor);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            view.onLoadError();
                        }
                    }
                }));
    }
}
