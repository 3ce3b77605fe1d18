package unnamed;

import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;
import com.bramelix.yingsi.core.dao.entities.GroupInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Group info for the group sessions, in three layers like UserInfoCache: memory, the GROUP_INFO
 * table and the server. A group whose info changes is announced through the callback.
 */
public class ConversationNotifier {

    public interface GroupInfoCallback {
        void onSuccess(GroupInfoItemEntity groupInfoItemEntity);

        void onError(Throwable throwable);
    }

    private static final Map<Integer, GroupInfoItemEntity> cache = new HashMap<>();

    public static synchronized GroupInfoItemEntity getCachedGroupInfo(int groupId) {
        return cache.get(groupId);
    }

    /** Keeps the info in memory and in the GROUP_INFO table. */
    public static void cacheGroupInfo(GroupInfoItemEntity item) {
        synchronized (ConversationNotifier.class) {
            cache.put(item.getGrpId(), item);
        }
        DatabaseHolder.getInstance().getGroupInfoDao()
                .insertOrReplace(new GroupInfo((long) item.getGrpId(), new Gson().toJson(item)));
    }

    /** After joining a group its info is known, so it is kept for the new group session. */
    public static void notifyJoined(GroupInfoItemEntity item) {
        if (item != null) {
            cacheGroupInfo(item);
        }
    }

    public static void loadGroupInfo(int groupId, boolean cache, GroupInfoCallback callback) {
        notifyChanged(groupId, cache, false, callback);
    }

    /**
     * With cache, the info comes from memory, else from the table, else from the server;
     * immediately also asks the server after a hit, so the callback may run twice. Without cache
     * the server is asked at once.
     */
    public static void notifyChanged(int groupId, boolean cache, boolean immediately, GroupInfoCallback callback) {
        if (!cache) {
            fetchFromServer(groupId, callback);
            return;
        }
        GroupInfoItemEntity item = getCachedGroupInfo(groupId);
        if (item != null) {
            if (callback != null) callback.onSuccess(item);
            if (immediately) fetchFromServer(groupId, callback);
            return;
        }
        Observable.fromCallable(() -> loadFromDb(groupId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(stored -> {
                    if (stored == null) {
                        fetchFromServer(groupId, callback);
                        return;
                    }
                    synchronized (ConversationNotifier.class) {
                        ConversationNotifier.cache.put(groupId, stored);
                    }
                    if (callback != null) callback.onSuccess(stored);
                    if (immediately) fetchFromServer(groupId, callback);
                }, throwable -> {
                    if (callback != null) callback.onError(throwable);
                });
    }

    private static GroupInfoItemEntity loadFromDb(int groupId) {
        GroupInfo row = DatabaseHolder.getInstance().getGroupInfoDao().load((long) groupId);
        return row == null ? null : new Gson().fromJson(row.getJson(), GroupInfoItemEntity.class);
    }

    private static void fetchFromServer(int groupId, GroupInfoCallback callback) {
        GroupLetterApi.getGroupInfo(groupId, new ApiCallback<GroupInfoItemEntity>() {
            @Override
            public void onSuccess(int code, String message, GroupInfoItemEntity data) {
                if (data == null) {
                    if (callback != null) callback.onError(new Exception("没有找到群组"));
                    return;
                }
                cacheGroupInfo(data);
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) callback.onError(throwable);
            }
        });
    }
}
