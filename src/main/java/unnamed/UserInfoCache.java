/*
 * Caches user profiles in a static in-memory map, backed by a local DAO and by the server. A
 * single lookup checks the map, then the database through an Rx chain, then UserApi, and calls
 * back as each stage produces a result; an optional refresh also asks the server after a hit. Bulk
 * lookups go through fetchUserInfoList, which uses loadingFlag to allow one server request at a
 * time. It queues ids in pendingIds while a request is busy or when a batch goes past 100, and
 * drains that queue whenever a request finishes. Every server result is written to both the map
 * and the DAO.
 */
package unnamed;

import rx.Observable;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoList;
import com.bramelix.yingsi.core.bo.letter.LetterSession;
import com.bramelix.yingsi.core.dao.entities.UserInfoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoCache {

    public interface UserInfoCallback {
        void onSuccess(UserInfoEntity userInfoEntity);
        void onError(Throwable throwable);
    }

    /**
     * Keyed by getUId(). Entries are added or replaced here, and only clearCache removes them.
     */
    public static final HashMap<Integer, UserInfoEntity> cache = new HashMap<>();
    /**
     * Ids waiting for a bulk request: filled while a request is in flight or when a batch has more
     * than 100 ids, and drained by flushPendingIds. Ids added through addAll are not deduplicated,
     * so this can hold repeats.
     */
    public static final List<Integer> pendingIds = new ArrayList<>();

    /**
     * True from the moment fetchUserInfoList starts a request until flushPendingIds runs.
     */
    public static boolean loadingFlag = false;

    public static HashMap getCache() {
        return cache;
    }


    /**
     * Runs the flush directly on the thread of the API callback that calls it.
     */
    public static void flushPendingAsync() {
        flushPendingIds();
    }

    public static synchronized void flushPendingIds() {
        // The flag is cleared first so the fetchUserInfoList call below can start a new request;
        // with nothing queued it simply stays false.
        loadingFlag = false;
        if (ListUtils.isEmpty(pendingIds)) return;

        // The queue is copied and cleared before fetching, so ids that the fetch queues again
        // (those past 100) survive until the next flush instead of being wiped.
        List<Integer> pendingList = new ArrayList<>(UserInfoCache.pendingIds);
        UserInfoCache.pendingIds.clear();
        UserInfoCache.fetchUserInfoList(pendingList);
    }

    public static void clearCache() {
        cache.clear();
    }

    // Requests at most the first 100 ids now; positive ids beyond that are queued for a later request.
    public static List<Integer> limitIds(List<Integer> idList) {
        int size = idList.size();

        // Lists of 100 or fewer ids pass through unchanged, without deduplication and without
        // dropping ids of zero or below.
        if (idList.size() <= 100) return idList;

        List<Integer> midList = new ArrayList<>();

        // Example with 150 ids: positions 0 to 99 form the request after deduplication, and
        // positions 100 to 149 are queued unless already pending. Skipped and repeated ids still
        // use up positions, so a request can hold fewer than 100 ids.
        for (int i = 0; i < size; i++) {
            Integer id = idList.get(i);

            // Unboxing means a null entry in the list throws a NullPointerException.
            if (id.intValue() <= 0) continue;

            if (i < 100) {
                if (!midList.contains(id)) midList.add(id);
            } else {
                if (!pendingIds.contains(id)) pendingIds.add(id);
            }
        }

        return midList;
    }

    /**
     * Gathers the user id of each private session and bulk-fetches those users, skipping every
     * other session; repeated ids are not removed first.
     */
    public static void fetchSessionUsers(List<LetterSession> sessionList){
        List<Integer> userIdList = new ArrayList<>();
        for(LetterSession session : sessionList){
            String sessionId = session.sessionId;
            if(!LetterIdParser.isPrivateSessionId(sessionId)) continue;

            int userId = LetterIdParser.parseUserId(sessionId);
            userIdList.add(userId);
        }

        fetchUserInfoList(userIdList);
    }

    /**
     * Same as loadUserInfo with immediately set to false, so no forced server refresh.
     */
    public static void getUserInfo(int userId, boolean cache, UserInfoCallback callback){
        loadUserInfo(userId, cache, false, callback);
    }

    /**
     * With cache true, a map hit answers at once and, if immediately is set, also asks the server,
     * so the callback can fire twice. A miss goes to the database, which falls back to the server
     * and refreshes after a hit when immediately is set. With cache false the request goes
     * straight to the server.
     */
    public static void loadUserInfo(int userId, boolean cache, boolean immediately, UserInfoCallback callback){
        if(cache){
            UserInfoEntity userInfo = getCachedUser(userId);
            if (userInfo != null) {
                if (callback != null) callback.onSuccess(userInfo);
                if (immediately) fetchUserFromServer(userId, callback);
            } else {
                fetchUserInfoFromDb(userId, true, immediately, callback);
            }
        } else {
            fetchUserFromServer(userId, callback);
        }
    }

    /**
     * Acts only on a map miss; on a hit nothing happens and the callback is not called. A database
     * miss reports an error and does not try the server.
     */
    public static void fetchUserInfoAsync(int userId, UserInfoCallback callback){
        if (getCachedUser(userId) == null) {
            Observable.just(userId)
                    .map(integer -> loadUserFromDb(integer))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<UserInfoEntity>() {
                        @Override
                        public void onNext(UserInfoEntity userInfoEntity) {
                            if (userInfoEntity != null) {
                                // Only the map is filled here, since the entity was just read from
                                // the DAO.
                                getCache().put(userInfoEntity.getUId(), userInfoEntity);
                                if (callback != null) {
                                    callback.onSuccess(userInfoEntity);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(new Exception("缓存中没有数据"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
        }
    }
    /**
     * fetchOnMiss decides between a server fallback and an error when the database has no row.
     * refresh asks the server after a hit, which gives the callback a second result.
     */
    public static void fetchUserInfoFromDb(int userId, boolean fetchOnMiss, boolean refresh, UserInfoCallback callback){
        Observable.just(userId)
                .map(integer -> loadUserFromLocalDb(integer))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UserInfoEntity>() {

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // RxJava 1 lets map emit null, which is how a database miss reaches this
                        // branch.
                        if (userInfoEntity == null) {
                            if(fetchOnMiss){
                                fetchUserFromServer(userId, callback);
                            } else if (callback != null) {
                                callback.onError(new Exception("缓存中没有数据"));
                            }
                        } else {
                            getCache().put(userInfoEntity.getUId(), userInfoEntity);
                            if (callback != null) {
                                callback.onSuccess(userInfoEntity);
                            }

                            if (refresh) {
                                fetchUserFromServer(userId, callback);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * Reads the map only; it never touches the database or the server.
     */
    public static UserInfoEntity getCachedUser(int userId){
        return cache.get(userId);
    }

    /**
     * Non-null data is saved to the map and the DAO before the callback runs, and null data is
     * reported as an error.
     */
    public static void fetchUserFromServer(int userId, UserInfoCallback callback){
        UserApi.fetchUserInfo(userId, new ApiCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(int code, String message, UserInfoEntity data) {
                if(data != null){
                    UserInfoCache.cacheUser(data);

                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    if(callback != null) callback.onError(new Exception("没有找到用户"));
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }

    public synchronized static void fetchUserInfoList(List<Integer> userIds) {
        Logger.debug("getUserInfoList: %s", loadingFlag);
        // When not logged in or given an empty list, the ids are dropped, not queued.
        if (!AccountApi.isLogin()) {
            return;
        }
        if (ListUtils.isEmpty(userIds)) {
            return;
        }
        // While a request is busy, every id is queued, repeats included, for the flush that runs
        // when that request ends.
        if (loadingFlag) {
            pendingIds.addAll(userIds);
            return;
        }
        // Set before limitIds runs, so each path after this point must reach flushPendingIds to
        // clear it again.
        loadingFlag = true;


        List<Integer> midList = limitIds(userIds);
        // Happens only with more than 100 ids and no positive id among the first 100. The flush
        // clears loadingFlag and sends the ids that limitIds has just queued.
        if (ListUtils.isEmpty(midList)) {
            flushPendingIds();
            return;
        }

        UserApi.fetchUserInfoList(midList, new ApiCallback<UserInfoList>() {
            @Override
            public void onSuccess(int code, String message, UserInfoList data) {
                // The flush runs before the data is handled, so queued ids go out even when the
                // body is null. It runs on the callback thread and takes the class lock.
                flushPendingAsync();

                // With a null body no users are cached, but the queue has already been drained.
                if(data == null) return;
                cacheUsers(data.getList());
            }

            @Override
            public void onError(Throwable t) {
                Logger.debug("error: %s", t.getMessage());
                flushPendingAsync();
            }
        });
    }

    /**
     * Runs on the caller's thread; the lookups above call it inside an Rx map step.
     */
    public static UserInfoEntity loadUserFromDb(Integer uid) {
        return UserInfoDao.findById(uid);
    }

    public static UserInfoEntity loadUserFromLocalDb(Integer uid) {
        return UserInfoDao.findById(uid);
    }

    /**
     * A null entity is ignored. Otherwise the entity goes into the map and then the DAO, replacing
     * any earlier entry for the same id.
     */
    public static void cacheUser(UserInfoEntity userInfo) {
        if (userInfo == null) return;

        UserInfoCache.getCache().put(userInfo.getUId(), userInfo);
        UserInfoDao.save(userInfo);
    }

    public static void cacheUsers(List<UserInfoEntity> list) {
        if(ListUtils.isNotEmpty(list)){
            for(UserInfoEntity userInfo : list) {
                cacheUser(userInfo);
            }
        }
    }
}
