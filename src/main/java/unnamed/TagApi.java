package unnamed;

import com.bramelix.yingsi.core.bo.home.RelatedTagList;
import com.bramelix.yingsi.core.bo.home.TagFollowDataEntity;
import com.bramelix.yingsi.core.bo.home.TagFollowResultEntity;
import com.bramelix.yingsi.core.bo.home.TagInfoEntity;
import com.bramelix.yingsi.core.bo.home.TagRecommendDataEntity;
import com.bramelix.yingsi.core.bo.home.TagYingSiList;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscription;

/**
 * Topics (tags): a topic's page, its related topics and posts, and following topics.
 */
public interface TagApi {

    /** Body: name or tlId of the topic. */
    @POST("tag/info")
    Observable<HttpResult<TagInfoEntity>> getTagInfo(@Body HttpParam param);

    /** Body: tlId. Topics related to it. */
    @POST("tag/related/list")
    Observable<HttpResult<RelatedTagList>> getRelatedTagList(@Body HttpParam param);

    /** Body: tlId, next. The topic's posts, most liked first. */
    @POST("tag/yingsi/hot/list")
    Observable<HttpResult<TagYingSiList>> getHotTagPosts(@Body HttpParam param);

    /** Body: tlId, next. The topic's posts, newest first. */
    @POST("tag/yingsi/new/list")
    Observable<HttpResult<TagYingSiList>> getNewTagPosts(@Body HttpParam param);

    /** Body: tlId, isFollow (1 follow, 0 unfollow). */
    @POST("tag/follow/set")
    Observable<HttpResult<TagFollowResultEntity>> setTagFollow(@Body HttpParam param);

    /** Body: uId, name (a part of the topic's name), next. Topics a user follows. */
    @POST("tag/follow/list")
    Observable<HttpResult<TagFollowDataEntity>> getFollowTags(@Body HttpParam param);

    /** Body: next. Topics offered to follow. */
    @POST("tag/recommend/list")
    Observable<HttpResult<TagRecommendDataEntity>> getRecommendTags(@Body HttpParam param);

    static TagApi getApi() {
        return RetrofitProvider.getRetrofit().create(TagApi.class);
    }

    static Subscription getTagInfoByText(String name, HttpCallback<TagInfoEntity> callback) {
        return getApi().getTagInfo(new HttpParam.Builder().putString("name", name).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    static Subscription getTagInfoById(long tlId, HttpCallback<TagInfoEntity> callback) {
        return getApi().getTagInfo(new HttpParam.Builder().putLong("tlId", tlId).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    static Subscription getRelatedTags(long tlId, HttpCallback<RelatedTagList> callback) {
        return getApi().getRelatedTagList(new HttpParam.Builder().putLong("tlId", tlId).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    static Subscription setTagFollow(long tlId, int isFollow, ApiCallback<TagFollowResultEntity> callback) {
        return getApi().setTagFollow(new HttpParam.Builder().putLong("tlId", tlId).putInt("isFollow", isFollow).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
