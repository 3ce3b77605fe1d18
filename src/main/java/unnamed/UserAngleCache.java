/*
 * Process-wide cache of per-user angle data keyed by int uid. fetchAngleInfo requests fresh data,
 * stores each success in the map and passes it to the callback. On failure it falls back to the
 * cached entry and reports the error only when there is none.
 */
package unnamed;

import android.util.SparseArray;

import com.bramelix.yingsi.core.bo.UserAngleDataEntity;

public class UserAngleCache {

    public static final UserAngleCache INSTANCE = new UserAngleCache();

    /**
     * Entries are only added or replaced, never removed here, so an old value can answer a later
     * failed fetch.
     */
    public final SparseArray<UserAngleDataEntity> angles = new SparseArray<>();

    public static UserAngleCache getInstance() {
        return INSTANCE;
    }

    /**
     * 获取缓存中的用户 angle 信息
     *
     * @param uid 用户id
     */
    public UserAngleDataEntity getAngleInfo(final int uid) {
        return angles.get(uid);
    }

    /**
     * 请求用户 angle 信息, 失败时回退到缓存
     *
     * @param uid      用户id
     * @param callback 回调
     */
    public void fetchAngleInfo(final int uid, final AngleCallback callback) {
        UserApi.fetchUserAngle(uid, new ApiCallback<UserAngleDataEntity>() {

            @Override
            public void onSuccess(int code, String message, UserAngleDataEntity userAngleDataEntity) {
                angles.put(uid, userAngleDataEntity);
                if (callback != null) {
                    callback.onLoaded(userAngleDataEntity);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure stays hidden from the caller whenever an earlier fetch for this uid
                // succeeded; onError runs only when nothing is cached, and a null callback is
                // skipped.
                UserAngleDataEntity result = getAngleInfo(uid);
                if (result != null) {
                    if (callback != null) {
                        callback.onLoaded(result);
                    }
                } else {
                    Logger3.error("error angel info: " + e.getMessage());
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * 用户 angle 信息获取的回调接口
     */
    public interface AngleCallback {

        void onLoaded(UserAngleDataEntity result);

        void onError(Throwable e);

    }

}
