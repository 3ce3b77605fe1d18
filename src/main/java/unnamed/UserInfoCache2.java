/*
 * Caches user info by user id in one shared SparseArray, filled by network fetches and read
 * without a request through getCachedUserInfo. Every read and write of the map is synchronized on
 * the map itself, because the asynchronous event handler runs on a background thread.
 * ensureUserInfoCached skips the request when an entry exists unless it is forced. The room
 * message handler forces a refresh of each user linked to a guard, couple or angel message.
 */
package unnamed;

import androidx.collection.ArraySet;
import android.util.SparseArray;

import com.bramelix.yingsi.core.bo.UserGuardRelationEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoList;
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;
import com.bramelix.yingsi.core.events.room.RoomMessageEvent;
import com.ixriza.xgq.features.room.manager.RoomManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoCache2 {
  public static final UserInfoCache2 INSTANCE = new UserInfoCache2();
  public final SparseArray<UserInfoEntity> userInfoMap = new SparseArray<>();

  public static UserInfoCache2 getInstance() {
    return INSTANCE;
  }

  public void ensureUserInfo(int uId) {
    ensureUserInfoCached(uId, false);
  }

  public void ensureUserInfoCached(final int userId, final boolean forceUpdate) {
    UserInfoEntity entity = getCachedUserInfo(userId);
    // Forcing skips the cache check, so an existing entry is overwritten on success.
    if (!forceUpdate && entity != null) return;

    fetchUserInfo(userId, null);
  }

  public void fetchUserInfo(int uId, UserInfoCallback callback) {
    // cacheFirst is false here, so this always goes to the network.
    fetchUserInfoWithCallback(uId, false, callback);
  }

  public void fetchUserInfoWithCallback(final int userId, final boolean cacheFirst, final UserInfoCallback callback) {
    if (cacheFirst) {
      UserInfoEntity entity = getCachedUserInfo(userId);
      if (entity != null) {
        if (callback != null) callback.onSuccess(entity);
        return;
      }
    }
    UserApi.fetchUserInfo(userId, new ApiCallback<UserInfoEntity>() {
      @Override public void onSuccess(int code, String desc, UserInfoEntity entity) {
        synchronized (userInfoMap) {
          // The entity is stored under the id it reports, not under the requested userId.
          userInfoMap.put(entity.getUId(), entity);
        }
        if (callback != null) callback.onSuccess(entity);
      }

      @Override public void onError(Throwable tr) {
        // On a failed request, a cached entry, if any, is reported as a success; the error reaches
        // the callback only when nothing is cached.
        UserInfoEntity userInfoEntity = getCachedUserInfo(userId);
        if (userInfoEntity != null) {
          if (callback != null) callback.onSuccess(userInfoEntity);
        } else {
          Logger3.error("error user info: " + tr.getMessage());
          if (callback != null) callback.onError(tr);
        }
      }
    });
  }

  public void fetchUserInfoList(List<Integer> uIds, final UserInfoListCallback callback) {
    // A null or empty id list fails at once, without a request.
    if (ListUtils.isEmpty(uIds)) {
      if (callback != null) callback.onError(new Exception("uId empty list"));
      return;
    }

    UserApi.fetchUserInfoList(uIds, new ApiCallback<UserInfoList>() {
      @Override public void onSuccess(int code, String desc, UserInfoList result) {
        if (result != null && !ListUtils.isEmpty(result.getList())) {
          synchronized (userInfoMap) {
            for (UserInfoEntity entity : result.getList()) userInfoMap.put(entity.getUId(),
              entity);
          }

          if (callback != null) callback.onSuccess(result.getList());
        } else {
          // An empty or missing result list counts as an error and leaves the cache unchanged.
          if (callback != null) callback.onError(new Exception("empty user info list"));
        }
      }

      @Override public void onError(Throwable tr) {
        if (callback != null) callback.onError(tr);
      }
    });
  }

  public UserInfoEntity getCachedUserInfo(int uId) {
    synchronized (userInfoMap) {
      return userInfoMap.get(uId);
    }
  }

  @Subscribe(threadMode = ThreadMode.ASYNC) public void onRoomMessageEvent(RoomMessageEvent event) {
    RoomMessageEntity messageEntity = event.getEntity();
    // Only guard, couple or angel messages trigger refreshes; every other message returns here.
    if (!messageEntity.isBeUserGuard() && !messageEntity.isBeCouples() && !messageEntity.isBeAngel()) return;

    // ArraySet drops repeated ids, so each linked user is refreshed once per message.
    ArraySet<Integer> uIds = new ArraySet<>(4);
    uIds.add(messageEntity.getuId());
    UserInfoEntity roomUserInfo = RoomManager.getInstance().getPosAUserInfo();
    if (roomUserInfo != null) {
      uIds.add(roomUserInfo.getuIdCouple());
      UserGuardRelationEntity relationEntity = roomUserInfo.getGuardRelation();
      if (relationEntity != null) {
        uIds.add(relationEntity.getuIdBeGuard());
        uIds.add(relationEntity.getuIdGuard());
      }
    }
    for (int uId : uIds) {
      // The current user is refreshed through UserApi.refreshUserInfo rather than through this
      // cache.
      if (UserUtils.isSelf(uId)) {
        UserApi.refreshUserInfo();
      } else {
        ensureUserInfoCached(uId, true);
      }
    }
  }

  public interface UserInfoCallback {
    void onSuccess(UserInfoEntity userInfo);

    void onError(Throwable tr);
  }

  public interface UserInfoListCallback {
    void onSuccess(List<UserInfoEntity> list);

    void onError(Throwable tr);
  }
}
