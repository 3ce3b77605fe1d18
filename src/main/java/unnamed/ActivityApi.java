package unnamed;

import com.bramelix.yingsi.core.bo.activity.InviteUserActivity2Entity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.xgq.http.ApiManager;

import rx.Subscription;

/**
 * 活动接口
 */
public class ActivityApi {

    /**
     * 邀请好友活动
     */
    public static Subscription getInviteUserActivity2(ApiCallback<InviteUserActivity2Entity> callback) {
        return ApiManager.getActivityApi().inviteFriend(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
