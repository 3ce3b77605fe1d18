package unnamed;

import com.bramelix.yingsi.core.bo.home.UserBlindDateEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import rx.Observable;

/**
 * The users I went on blind dates with (user/blinddate/list), page by page.
 */
public class MyBlindDatePresenter extends PagedListPresenter<UserBlindDateEntity, MyBlindDateListView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return UserApi.getApi().listBlindDates(new HttpParam.Builder().putString("next", next).build());
    }

    public void loadNextPage() {
        loadData();
    }
}
