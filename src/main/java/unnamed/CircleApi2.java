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
    public static Subscription reportCircle(long j, final ApiCallback<String> apiCallback) {
        HttpParam build = new HttpParam.Builder().putLong("ctrId", j).build();
        return getApi().deleteCircle(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str, String str2) {
                apiCallback.onSuccess(i, str, str2);
            }
        });
    }

    public static Subscription deleteComment(long j, final ApiCallback<DynamicCommentDeleteResultEntity> apiCallback) {
        HttpParam build = HttpParam.of("cmtId", j).build();
        return getApi().deleteComment(build).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getBanners(final ApiCallback<List<BannerDataEntity>> apiCallback) {
        return getApi().getCircleBanners(HttpParam.defaultParam).compose(RxSchedulers.applySchedulers()).map(httpResult -> toBannerList(httpResult)).subscribe(new DataObserver<List<BannerDataEntity>>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(List<BannerDataEntity> list) {
                apiCallback.onSuccess(0, "", list);
            }
        });
    }

    public static CircleApi getApi() {
        return ApiManager.getCircleApi();
    }

    public static Subscription getCircleList(String str, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam build = new HttpParam.Builder().putString("next", str).build();
        return getApi().getFriendCircles(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str2, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(i, str2, circleInfoDataEntity);
            }
        });
    }

    public static Subscription getCircleGifts(long j, String str, final ApiCallback<CircleGiftInfoDataEntity> apiCallback) {
        HttpParam build = new HttpParam.Builder().putString("next", str).putLong("ctrId", j).build();
        return getApi().getCircleGifts(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleGiftInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str2, CircleGiftInfoDataEntity circleGiftInfoDataEntity) {
                apiCallback.onSuccess(i, str2, circleGiftInfoDataEntity);
            }
        });
    }

    public static Subscription getTopics(final ApiCallback<CircleTopicDataEntity> apiCallback) {
        return getApi().getNavTopics(HttpParam.defaultParam).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleTopicDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str, CircleTopicDataEntity circleTopicDataEntity) {
                apiCallback.onSuccess(i, str, circleTopicDataEntity);
            }
        });
    }

    public static Subscription getCircleByTopic(String str, long j, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        builder.putString("next", str);
        if (j > 0) {
            builder.putLong("tprsId", j);
        }
        return getApi().getRecommendCircles(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str2, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(i, str2, circleInfoDataEntity);
            }
        });
    }

    public static Subscription getCircleFeed(String str, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam build = new HttpParam.Builder().putString("next", str).build();
        return getApi().getSelfCircles(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str2, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(i, str2, circleInfoDataEntity);
            }
        });
    }

    public static Subscription getTopicCircles(String str, long j, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam build = new HttpParam.Builder().putLong("tprsId", j).putString("next", str).build();
        return getApi().getAllTopics(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str2, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(i, str2, circleInfoDataEntity);
            }
        });
    }

    public static Subscription getRecommendTopics(final ApiCallback<CircleTopicDataEntity> apiCallback) {
        return getApi().getTopics(HttpParam.defaultParam).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleTopicDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str, CircleTopicDataEntity circleTopicDataEntity) {
                apiCallback.onSuccess(i, str, circleTopicDataEntity);
            }
        });
    }

    public static Subscription getUserCircles(int i, String str, final ApiCallback<CircleInfoDataEntity> apiCallback) {
        HttpParam build = new HttpParam.Builder().putInt("uId", i).putString("next", str).build();
        return getApi().getCircleUsers(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i2, String str2, CircleInfoDataEntity circleInfoDataEntity) {
                apiCallback.onSuccess(i2, str2, circleInfoDataEntity);
            }
        });
    }

    public static Subscription getReleaseCircles(int i, final ApiCallback<ReleaseCircleDataEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        builder.putInt("type", i);
        return getApi().getReleaseCircleInfo(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<ReleaseCircleDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i2, String str, ReleaseCircleDataEntity releaseCircleDataEntity) {
                apiCallback.onSuccess(i2, str, releaseCircleDataEntity);
            }
        });
    }

    public static Subscription getUserNotices(String str, final ApiCallback<UserNoticeDataEntity> apiCallback) {
        HttpParam build = new HttpParam.Builder().putString("next", str).build();
        return getApi().getUserNotices(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserNoticeDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str2, UserNoticeDataEntity userNoticeDataEntity) {
                apiCallback.onSuccess(i, str2, userNoticeDataEntity);
            }
        });
    }

    public static Observable<HttpResult<OneOnOneAdDataEntity>> getOneOnOneAd() {
        return getApi().getRoomBanners(HttpParam.defaultParam).compose(RxSchedulers.applySchedulers());
    }

    public static List<BannerDataEntity> toBannerList(HttpResult httpResult) {
        ArrayList arrayList = new ArrayList();
        // An error reply carries no data: no banners.
        List<CircleBannerEntity> list = httpResult.getData() == null ? null : ((CircleBannerDataEntity) httpResult.getData()).getList();
        if (CollectionHelper.isNotEmpty(list)) {
            for (CircleBannerEntity circleBannerEntity : list) {
                arrayList.add(BannerDataEntity.createCommonBannerData(circleBannerEntity));
            }
        }
        return arrayList;
    }

    public static Subscription likeCircle(long j, int i, final ApiCallback<CircleLikeResultDataEntity> apiCallback) {
        HttpParam build = new HttpParam.Builder().putLong("ctrId", j).putInt("result", i).build();
        return getApi().likeCircle(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleLikeResultDataEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i2, String str, CircleLikeResultDataEntity circleLikeResultDataEntity) {
                apiCallback.onSuccess(i2, str, circleLikeResultDataEntity);
            }
        });
    }

    public static Subscription releaseCircle(long j, String str, List<CircleReleaseMediaDataEntity> list, final ApiCallback<CircleInfoItemEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        if (!TextUtils.isEmpty(str)) {
            builder.putString("text", str);
        }
        if (j > 0) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(Long.valueOf(j));
            builder.putObject("tprsIdList", arrayList);
        }
        if (list != null && list.size() > 0) {
            builder.putObject("media", list);
        }
        return getApi().releaseCircle(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoItemEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str2, CircleInfoItemEntity circleInfoItemEntity) {
                apiCallback.onSuccess(i, str2, circleInfoItemEntity);
            }
        });
    }

    public static Subscription releaseCircleToTopics(List<Long> list, String str, List<CircleReleaseMediaDataEntity> list2, final ApiCallback<CircleInfoItemEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        if (!TextUtils.isEmpty(str)) {
            builder.putString("text", str);
        }
        if (!CollectionHelper.isEmpty(list)) {
            builder.putObject("tprsIdList", list);
        }
        if (!CollectionHelper.isEmpty(list2)) {
            builder.putObject("media", list2);
        }
        return getApi().releaseCircle(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<CircleInfoItemEntity>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str2, CircleInfoItemEntity circleInfoItemEntity) {
                apiCallback.onSuccess(i, str2, circleInfoItemEntity);
            }
        });
    }

    public static Subscription releaseComment(long j, String str, final ApiCallback<DynamicCommentReleaseResultEntity> apiCallback) {
        HttpParam build = HttpParam.of("ctrId", j).putString("content", str).build();
        return getApi().releaseComment(build).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription replyComment(long j, String str, final ApiCallback<DynamicCommentReleaseResultEntity> apiCallback) {
        HttpParam build = HttpParam.of("cmtId", j).putString("content", str).build();
        return getApi().replyComment(build).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription queryCircles(List<Long> list, final ApiCallback<String> apiCallback) {
        HttpParam build = new HttpParam.Builder().putObject("ctrIdList", list).build();
        return getApi().markCircleRead(build).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }

            @Override
            public void onSuccess(int i, String str, String str2) {
                apiCallback.onSuccess(i, str, str2);
            }
        });
    }
}
