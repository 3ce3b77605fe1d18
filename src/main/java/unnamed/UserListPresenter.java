package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import rx.Observable;

/**
 * The users I like (user/like/list), page by page.
 */
public class UserListPresenter extends PagedListPresenter<UserFriendEntity, UserListView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return UserApi.getApi().listLikes(new HttpParam.Builder().putString("next", next).build());
    }

    public void bindView(UserListView view) {
        attachView(view);
    }

    public void unbindView() {
        detachView();
    }

    public void loadNextPage() {
        loadData();
    }
}
