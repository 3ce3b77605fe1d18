package unnamed;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.home.RecommendTopUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of RecommendFriendsActivity: loads the recommended users (UserApi.fetchRecommendTopUsers,
 * one page) and hands them to the view; refresh starts over from the first page.
 */
public class RecommendPresenter {

    public SimpleListener view;
    public String cursor;

    public void attach(SimpleListener view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public void load() {
        UserApi.fetchRecommendTopUsers(new ApiCallback<List<RecommendTopUserEntity>>() {
            @Override
            public void onSuccess(int code, String message, List<RecommendTopUserEntity> data) {
                List<FoundRecommendUserEntity> users = new ArrayList<>();
                for (RecommendTopUserEntity top : data == null ? new ArrayList<RecommendTopUserEntity>() : data) {
                    FoundRecommendUserEntity user = new FoundRecommendUserEntity();
                    user.setUserInfo(top.getUserInfo());
                    users.add(user);
                }
                cursor = "";
                if (view != null) {
                    view.onRecommendUsersLoaded(users, cursor);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.onRecommendUsersLoaded(null, cursor);
                }
            }
        });
    }

    public void refresh() {
        cursor = null;
        load();
    }
}
