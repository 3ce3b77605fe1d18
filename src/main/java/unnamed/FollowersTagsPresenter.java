package unnamed;

import com.bramelix.yingsi.core.bo.home.TagFollowDataEntity;
import com.bramelix.yingsi.core.bo.home.TagInfoEntity;
import com.bramelix.yingsi.core.bo.home.TagRecommendDataEntity;
import com.ixriza.app.lib.http.HttpParam;

import java.util.List;

/**
 * The topics the view's user follows (tag/follow/list, rows of type 5), page by page, then the
 * topics recommended to follow (tag/recommend/list, rows of type 6).
 */
public class FollowersTagsPresenter {

    public FollowersTagsView view;
    public String cursor = "";
    public String moreCursor = "";

    public void attachView(FollowersTagsView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void refresh() {
        cursor = "";
        moreCursor = "";
        loadFollowTags(true);
    }

    public void loadFollowTags() {
        loadFollowTags(false);
    }

    private void loadFollowTags(final boolean refreshed) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", view.getUid())
                .putString("name", view.getSearchKeyword())
                .putString("next", cursor)
                .build();
        TagApi.getApi().getFollowTags(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<TagFollowDataEntity>() {
                    @Override
                    public void onSuccess(int code, String message, TagFollowDataEntity data) {
                        List<TagInfoEntity> tags = typed(data != null ? data.getList() : null, 5);
                        cursor = data != null && data.getNext() != null ? data.getNext() : "";
                        if (view == null) {
                            return;
                        }
                        view.onRefreshFinished();
                        if (refreshed) {
                            view.onTagsRefreshed(tags, cursor);
                        } else {
                            view.onTagsLoaded(tags, cursor);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            view.onRefreshFinished();
                            view.onError();
                        }
                    }
                }));
    }

    public void loadRecommendTags() {
        TagApi.getApi().getRecommendTags(new HttpParam.Builder().putString("next", moreCursor).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<TagRecommendDataEntity>() {
                    @Override
                    public void onSuccess(int code, String message, TagRecommendDataEntity data) {
                        List<TagInfoEntity> tags = typed(data != null ? data.getList() : null, 6);
                        moreCursor = data != null && data.getNext() != null ? data.getNext() : "";
                        if (view != null) {
                            view.onMoreTagsLoaded(tags, moreCursor);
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

    private static List<TagInfoEntity> typed(List<TagInfoEntity> tags, int itemType) {
        if (tags != null) {
            for (TagInfoEntity tag : tags) {
                tag.setItemType(itemType);
            }
        }
        return tags;
    }
}
