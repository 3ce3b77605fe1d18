package unnamed;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.RecommendUserListEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersDataEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersEntity;
import com.ixriza.app.lib.http.HttpParam;

import java.util.List;

/**
 * The users the view's user follows (user/follow/list), with its nickname filter, page by page;
 * then the users recommended to follow (user/follow/recommend/list), also page by page.
 */
public class FollowersPresenter {

    public FollowersView view;
    public String cursor = "";
    public String recommendCursor = "";

    public void attachView(FollowersView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void refresh() {
        cursor = "";
        recommendCursor = "";
        loadFollowers(true);
    }

    public void loadFollowers() {
        loadFollowers(false);
    }

    private void loadFollowers(final boolean refreshed) {
        UserApi.fetchFollowers(cursor, view.getUserId(), view.getSearchKeyword(), new ApiCallback<FollowersDataEntity>() {
            @Override
            public void onSuccess(int code, String message, FollowersDataEntity data) {
                List<FollowersEntity> list = data != null ? data.getList() : null;
                cursor = data != null && data.getNext() != null ? data.getNext() : "";
                if (list != null) {
                    for (FollowersEntity entity : list) {
                        entity.setItemType(1);
                    }
                }
                if (view == null) {
                    return;
                }
                if (refreshed) {
                    view.onFollowersRefreshed(list, cursor);
                } else {
                    view.onFollowersLoaded(list, cursor);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.stopRefreshing();
                    view.onError();
                }
            }
        });
    }

    public void loadRecommendUsers() {
        UserApi.getApi().listFollowRecommend(new HttpParam.Builder().putString("next", recommendCursor).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<RecommendUserListEntity>() {
                    @Override
                    public void onSuccess(int code, String message, RecommendUserListEntity data) {
                        List<FoundRecommendUserEntity> list = data != null ? data.getList() : null;
                        recommendCursor = data != null && data.getNext() != null ? data.getNext() : "";
                        if (list != null) {
                            for (FoundRecommendUserEntity entity : list) {
                                entity.setItemType(2);
                            }
                        }
                        if (view != null) {
                            view.onRecommendUsersLoaded(list, recommendCursor);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            view.onError();
                        }
                    }
                }));
    }
}
