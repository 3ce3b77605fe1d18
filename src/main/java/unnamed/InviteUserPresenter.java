package unnamed;

import com.bramelix.yingsi.core.bo.mine.InviteUserEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import rx.Observable;

/**
 * The users I invited (user/invite/list), page by page.
 */
public class InviteUserPresenter extends PagedListPresenter<InviteUserEntity, InviteUserView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return UserApi.getApi().listInvitedUsers(new HttpParam.Builder().putString("next", next).build());
    }

    public void loadNext() {
        loadData();
    }
}
