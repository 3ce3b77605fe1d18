/*
 * Wraps the circle endpoints of the CircleApi that ApiManager supplies. Each method builds an
 * HttpParam from its arguments, calls one endpoint, applies RxSchedulers.applySchedulers, and
 * subscribes an observer that relays the outcome to the caller's ApiCallback. Most relay the
 * reply's code, message and data unchanged through an anonymous HttpResultSubscriber. Three use
 * CallbackObserver instead, getBanners converts the reply through toBannerList first, and
 * getOneOnOneAd returns its Observable without subscribing. Every subscribing method returns its
 * Subscription for the caller to keep and unsubscribe, and the class holds no state between calls.
 */
package unnamed;

import com.ixriza.xgq.http.ApiManager;

import rx.Observable;
import rx.Subscription;
import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.home.BannerDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleBannerDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleBannerEntity;
import com.bramelix.yingsi.core.bo.home.CircleGiftInfoDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.bramelix.yingsi.core.bo.home.CircleLikeResultDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleReleaseMediaDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleTopicDataEntity;
import com.bramelix.yingsi.core.bo.home.OneOnOneAdDataEntity;
import com.bramelix.yingsi.core.bo.mine.ReleaseCircleDataEntity;
import com.bramelix.yingsi.core.bo.mine.UserNoticeDataEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentDeleteResultEntity;
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentReleaseResultEntity;

import java.util.ArrayList;
import java.util.List;

public class CircleApi2 {
    /**
     * Sends circleId under the key ctrId to the deleteCircle endpoint and relays the String data,
     * code and message to apiCallback as received.
     */
    public static Subscription reportCircle(long circleId, final ApiCallback<String> apiCallback) {
        HttpParam param = new HttpParam.Builder().putLong("ctrId", circleId).build();
        return getApi().deleteCircle(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, String data) {
                apiCallback.onSuccess(code, message, data);
            }
        });
    }

    /**
     * Sends commentId under cmtId to deleteComment; CallbackObserver takes apiCallback directly,
     * so no per-call subscriber is written here.
     */
    public static Subscription deleteComment(long commentId, final ApiCallback<DynamicCommentDeleteResultEntity> apiCallback) {
        HttpParam param = HttpParam.of("cmtId", commentId).build();
        return getApi().deleteComment(param).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    /**
     * Fetches circle banners with the default parameters and delivers them as BannerDataEntity
     * objects built by toBannerList.
     */
    public static Subscription getBanners(final ApiCallback<List<BannerDataEntity>> apiCallback) {
        // The map step follows applySchedulers, so the conversion runs downstream of whatever
        // scheduling that transform sets up.
        return getApi().getCircleBanners(HttpParam.defaultParam).compose(RxSchedulers.applySchedulers()).map(httpResult -> toBannerList(httpResult)).subscribe(new DataObserver<List<BannerDataEntity>>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(List<BannerDataEntity> list) {
                // The mapped list drops the reply's code and message, so success is always
                // reported as code 0 with an empty message.
                apiCallback.onSuccess(0, "", list);
            }
        });
    }

    /**
     * Looks up the CircleApi from ApiManager on every call; this class caches nothing.
     */
    public static CircleApi getApi() {
        return ApiManager.getCircleApi();
    }

    /**
     * Pages the getFriendCircles endpoint, sending cursor under next.
     */
    public static Subscription getCircleList(String cursor, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putString("next", cursor).build();
        return getApi().getFriendCircles(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(code, message, circleInfoDataEntity);
            }
        });
    }

    /**
     * Pages the gifts for one circle, sending cursor as next and circleId as ctrId to
     * getCircleGifts.
     */
    public static Subscription getCircleGifts(long circleId, String cursor, final ApiCallback<CircleGiftInfoDataEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putString("next", cursor).putLong("ctrId", circleId).build();
        return getApi().getCircleGifts(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleGiftInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleGiftInfoDataEntity circleGiftInfoDataEntity) {
                apiCallback.onSuccess(code, message, circleGiftInfoDataEntity);
            }
        });
    }

    /**
     * Calls the getNavTopics endpoint with default parameters; compare getRecommendTopics, which
     * calls getTopics.
     */
    public static Subscription getTopics(final ApiCallback<CircleTopicDataEntity> apiCallback) {
        return getApi().getNavTopics(HttpParam.defaultParam).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleTopicDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleTopicDataEntity circleTopicDataEntity) {
                apiCallback.onSuccess(code, message, circleTopicDataEntity);
            }
        });
    }

    /**
     * Pages getRecommendCircles by cursor and can narrow the request to one topic.
     */
    public static Subscription getCircleByTopic(String cursor, long topicId, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        builder.putString("next", cursor);
        // A topicId of zero or less leaves tprsId out of the request entirely. For example,
        // topicId 0 sends only next, while 12 sends next and tprsId 12.
        if (topicId > 0) {
            builder.putLong("tprsId", topicId);
        }
        return getApi().getRecommendCircles(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(code, message, circleInfoDataEntity);
            }
        });
    }

    /**
     * Pages getSelfCircles, sending cursor under next.
     */
    public static Subscription getCircleFeed(String cursor, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putString("next", cursor).build();
        return getApi().getSelfCircles(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(code, message, circleInfoDataEntity);
            }
        });
    }

    /**
     * Unlike getCircleByTopic, this always sends tprsId, even when topicId is zero or negative,
     * and it calls the getAllTopics endpoint.
     */
    public static Subscription getTopicCircles(String cursor, long topicId, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putLong("tprsId", topicId).putString("next", cursor).build();
        return getApi().getAllTopics(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(code, message, circleInfoDataEntity);
            }
        });
    }

    /**
     * Calls the getTopics endpoint with default parameters.
     */
    public static Subscription getRecommendTopics(final ApiCallback<CircleTopicDataEntity> apiCallback) {
        return getApi().getTopics(HttpParam.defaultParam).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleTopicDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleTopicDataEntity circleTopicDataEntity) {
                apiCallback.onSuccess(code, message, circleTopicDataEntity);
            }
        });
    }

    /**
     * Pages getCircleUsers for one user, sending userId as the int uId and cursor as next.
     */
    public static Subscription getUserCircles(int userId, String cursor, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putInt("uId", userId).putString("next", cursor).build();
        return getApi().getCircleUsers(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(code, message, circleInfoDataEntity);
            }
        });
    }

    /**
     * Sends the int type as the only parameter to getReleaseCircleInfo.
     */
    public static Subscription getReleaseCircles(int type, final ApiCallback<ReleaseCircleDataEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        builder.putInt("type", type);
        return getApi().getReleaseCircleInfo(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<ReleaseCircleDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, ReleaseCircleDataEntity releaseCircleDataEntity) {
                apiCallback.onSuccess(code, message, releaseCircleDataEntity);
            }
        });
    }

    /**
     * Pages getUserNotices, sending cursor under next.
     */
    public static Subscription getUserNotices(String cursor, final ApiCallback<UserNoticeDataEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putString("next", cursor).build();
        return getApi().getUserNotices(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserNoticeDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, UserNoticeDataEntity userNoticeDataEntity) {
                apiCallback.onSuccess(code, message, userNoticeDataEntity);
            }
        });
    }

    /**
     * Returns the getRoomBanners request with the scheduler transform applied but with no
     * subscriber; the caller must subscribe to it and owns the resulting Subscription.
     */
    public static Observable<HttpResult<OneOnOneAdDataEntity>> getOneOnOneAd() {
        return getApi().getRoomBanners(HttpParam.defaultParam).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Never returns null: a reply whose data is null, or whose list CollectionHelper reports
     * empty, yields an empty list. Otherwise each CircleBannerEntity becomes one BannerDataEntity
     * in the same order, so three entries give three banners.
     */
    public static List<BannerDataEntity> toBannerList(HttpResult httpResult) {
        ArrayList banners = new ArrayList();
        // An error reply carries no data: no banners.
        List<CircleBannerEntity> bannerList = httpResult.getData() == null ? null : ((CircleBannerDataEntity) httpResult.getData()).getList();
        if (CollectionHelper.isNotEmpty(bannerList)) {
            for (CircleBannerEntity circleBannerEntity : bannerList) {
                banners.add(BannerDataEntity.createCommonBannerData(circleBannerEntity));
            }
        }
        return banners;
    }

    /**
     * Sends circleId as ctrId and the caller's int result under result to likeCircle, passing
     * result through exactly as given.
     */
    public static Subscription likeCircle(long circleId, int result, final ApiCallback<CircleLikeResultDataEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putLong("ctrId", circleId).putInt("result", result).build();
        return getApi().likeCircle(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleLikeResultDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleLikeResultDataEntity circleLikeResultDataEntity) {
                apiCallback.onSuccess(code, message, circleLikeResultDataEntity);
            }
        });
    }

    /**
     * Posts to releaseCircle with only the fields that are present. Null or empty text, a topicId
     * of zero or less, and null or empty media are each left out of the request.
     */
    public static Subscription releaseCircle(long topicId, String text, List<CircleReleaseMediaDataEntity> media, final ApiCallback<CircleInfoItemEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        if (!TextUtils.isEmpty(text)) {
            builder.putString("text", text);
        }
        if (topicId > 0) {
            // The single topic is wrapped in a one-element list so the key has the same list shape
            // that releaseCircleToTopics sends; for example, topicId 5 becomes tprsIdList [5].
            ArrayList topicIds = new ArrayList();
            topicIds.add(Long.valueOf(topicId));
            builder.putObject("tprsIdList", topicIds);
        }
        if (media != null && media.size() > 0) {
            builder.putObject("media", media);
        }
        return getApi().releaseCircle(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoItemEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleInfoItemEntity circleInfoItemEntity) {
                apiCallback.onSuccess(code, message, circleInfoItemEntity);
            }
        });
    }

    /**
     * Uses the same endpoint as releaseCircle but accepts several topics. topicIds and media go to
     * the builder as given, and each is left out when CollectionHelper reports it empty.
     */
    public static Subscription releaseCircleToTopics(List<Long> topicIds, String text, List<CircleReleaseMediaDataEntity> media, final ApiCallback<CircleInfoItemEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        if (!TextUtils.isEmpty(text)) {
            builder.putString("text", text);
        }
        if (!CollectionHelper.isEmpty(topicIds)) {
            builder.putObject("tprsIdList", topicIds);
        }
        if (!CollectionHelper.isEmpty(media)) {
            builder.putObject("media", media);
        }
        return getApi().releaseCircle(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoItemEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, CircleInfoItemEntity circleInfoItemEntity) {
                apiCallback.onSuccess(code, message, circleInfoItemEntity);
            }
        });
    }

    /**
     * Posts content as a comment on the circle given by ctrId. Unlike text in releaseCircle,
     * content is sent without any emptiness check.
     */
    public static Subscription releaseComment(long circleId, String content, final ApiCallback<DynamicCommentReleaseResultEntity> apiCallback) {
        HttpParam param = HttpParam.of("ctrId", circleId).putString("content", content).build();
        return getApi().releaseComment(param).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    /**
     * Works like releaseComment but targets an existing comment by cmtId through the replyComment
     * endpoint.
     */
    public static Subscription replyComment(long commentId, String content, final ApiCallback<DynamicCommentReleaseResultEntity> apiCallback) {
        HttpParam param = HttpParam.of("cmtId", commentId).putString("content", content).build();
        return getApi().replyComment(param).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    /**
     * Sends circleIds as ctrIdList to the markCircleRead endpoint and relays the String data it
     * returns.
     */
    public static Subscription queryCircles(List<Long> circleIds, final ApiCallback<String> apiCallback) {
        HttpParam param = new HttpParam.Builder().putObject("ctrIdList", circleIds).build();
        return getApi().markCircleRead(param).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int code, String message, String data) {
                apiCallback.onSuccess(code, message, data);
            }
        });
    }
}
