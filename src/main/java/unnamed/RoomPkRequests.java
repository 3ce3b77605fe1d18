package unnamed;

import com.bramelix.yingsi.core.bo.pk.RoomPkConfigEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStartEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStatusEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.ListEntity;
import com.ixriza.xgq.http.ApiManager;

import java.util.Collection;

import rx.Subscription;

/**
 * Static entry points for room PK (PkApi): configurations, start, status, extra time and stop. A PK
 * is addressed by its record id (pkrId) and the room it runs in (rmId).
 */
public class RoomPkRequests {

    public static Subscription fetchPkConfigs(ApiCallback<ListEntity<RoomPkConfigEntity>> apiCallback) {
        return ApiManager.getRoomPkApi().fetchConfig().compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    /**
     * Both team lists are sent as uid lists; they are empty unless pkMode is the team mode (2).
     */
    public static Subscription startPk(long rmId, long pkcId, int pkMode, Collection<Long> redUIds, Collection<Long> blueUIds, ApiCallback<RoomPkStartEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putLong("rmId", rmId).putLong("pkcId", pkcId).putInt("mode", pkMode)
                .putObject("redList", redUIds).putObject("blueList", blueUIds).build();
        return ApiManager.getRoomPkApi().startPk(param).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    /**
     * The room's current PK state; isDirty asks the server for a full state rather than the changes.
     */
    public static Subscription fetchPkStatus(long pkrId, boolean isDirty, ApiCallback<RoomPkStatusEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putLong("pkrId", pkrId).putInt("isDirty", isDirty ? 1 : 0).build();
        return ApiManager.getRoomPkApi().fetchStatus(param).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    /** The result of a finished PK. */
    public static Subscription requestStatus(long pkrId, ApiCallback<RoomPkStatusEntity> apiCallback) {
        return ApiManager.getRoomPkApi().fetchResult(new HttpParam.Builder().putLong("pkrId", pkrId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription addTime(long pkrId, long rmId, ApiCallback<RoomPkStatusEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putLong("pkrId", pkrId).putLong("rmId", rmId).build();
        return ApiManager.getRoomPkApi().extendPkTime(param).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription requestStopPk(long pkrId, long rmId, ApiCallback<RoomPkStatusEntity> apiCallback) {
        HttpParam param = new HttpParam.Builder().putLong("pkrId", pkrId).putLong("rmId", rmId).build();
        return ApiManager.getRoomPkApi().stopPk(param).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }
}
