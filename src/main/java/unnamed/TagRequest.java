package unnamed;

import com.bramelix.yingsi.core.bo.home.TagYingSiList;
import com.ixriza.app.lib.http.HttpParam;

import rx.Subscription;

/**
 * The posts of a topic, a page (next) at a time: the most liked or the newest first.
 */
public class TagRequest {

    public static Subscription requestTagList(long tlId, String next, HttpCallback<TagYingSiList> callback) {
        return TagApi.getApi().getHotTagPosts(params(tlId, next))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription requestNewTagList(long tlId, String next, HttpCallback<TagYingSiList> callback) {
        return TagApi.getApi().getNewTagPosts(params(tlId, next))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    private static HttpParam params(long tlId, String next) {
        return new HttpParam.Builder().putLong("tlId", tlId).putString("next", next).build();
    }
}
