/*
 * Keeps one shared gift list in memory, fetches it from the server through RoomRequests and
 * mirrors it to a JSON file under the app's files directory. loadGifts picks the route. While a
 * fetch is running, or once data is loaded, callers are answered from memory or from the disk
 * cache; otherwise a server fetch runs and reports when done. Within this class, updateGiftList is
 * where the list, the show and no-teacher sublists of each tab, and the id map are rebuilt, and
 * each rebuild also rewrites the cache file. Most methods lock the instance, but the network
 * callbacks set and clear the loading flag through static bridges.
 */
package unnamed;

import rx.Observable;
import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.GiftItemListV2;
import com.bramelix.yingsi.core.bo.TabGiftEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.google.gson.Gson;
import com.ixriza.app.lib.http.bo.ListEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GiftListManager {

    /**
     * Returned by getInstance; the implicit public constructor still lets other instances be
     * created.
     */
    public static final GiftListManager INSTANCE = new GiftListManager();
    public GiftItemListV2 giftList;
    /**
     * loading is true while a server request is in flight. loaded turns true only after a
     * server-sourced list has been applied, and nothing in this class sets it back to false.
     */
    public boolean loading = false, loaded = false;
    /**
     * Maps gift id to entity for the current list. updateGiftList replaces the whole map, so ids
     * from an older list never linger.
     */
    public HashMap<Long, GiftItemEntity> giftIdMap = new HashMap<>();
    /**
     * Second id lookup, filled only by cacheGiftsById and never cleared. getGiftById uses it when
     * the current list lacks an id.
     */
    public final HashMap<Long, GiftItemEntity> cachedGifts = new HashMap<>();;
    /**
     * No-op callback for background refreshes whose outcome nobody waits for.
     */
    public final LoadCallback EMPTY_CALLBACK = new LoadCallback() {
        @Override public void onSuccess() {}
        @Override public void onFailure() {}
    };

    public static boolean isLoaded(GiftListManager manager) {
        return manager.loaded;
    }

    /**
     * setLoading and dispatchCallback are the bridges the anonymous ApiCallback in fetchFromServer
     * calls back through.
     */
    public static void setLoading(GiftListManager manager, boolean loading) {
        manager.loading = loading;
    }

    public static void dispatchCallback(GiftListManager manager, LoadCallback callback) {
        manager.dispatchOrLoad(callback);
    }

    public static void applyGiftList(GiftListManager manager, GiftItemListV2 entity, boolean loaded) {
        manager.updateGiftList(entity, loaded);
    }

    public static GiftListManager getInstance() {
        return INSTANCE;
    }

    /**
     * There are three routes. If a fetch is already running, the caller is served from memory or
     * disk and no second request starts. If data is loaded and the call is not forced, the caller
     * is answered first and a silent refresh follows. Otherwise a fresh fetch reports to the
     * caller. Example: a call with forceUpdate=false after a successful fetch gets onSuccess at
     * once, then a new request goes out with EMPTY_CALLBACK.
     */
    public synchronized void loadGifts(boolean forceUpdate, LoadCallback callback) {
        if (loading) {
            dispatchOrLoad(callback);
        } else {
            if (loaded && !forceUpdate) {
                dispatchOrLoad(callback);
                fetchFromServer(EMPTY_CALLBACK);
            } else {
                fetchFromServer(callback);
            }
        }
    }

    /**
     * A null callback returns at once, so no disk read starts. Until server data is loaded, the
     * answer comes from the disk cache and arrives through the Rx chain instead of directly.
     */
    public final synchronized void dispatchOrLoad(LoadCallback callback) {
        if (null == callback) {
            return;
        }
        if (loaded) {
            callback.onSuccess();
        } else {
            loadFromCache(callback);
        }
    }

    /**
     * loading is set before the request. Both outcomes pass the callback to dispatchOrLoad and
     * then clear loading, so a failed request can still yield onSuccess from earlier data or from
     * the file.
     */
    public final void fetchFromServer(LoadCallback callback) {
        loading = true;
        // 从接口获取礼物
        RoomRequests.getGiftListV2(new ApiCallback<GiftItemListV2>() {
            @Override
            public void onSuccess(int code, String message, GiftItemListV2 data) {
                // Passing true marks the data as server-loaded, so the dispatch below answers
                // directly. If the response is not a valid list, nothing is applied and the
                // dispatch falls back to disk unless data was loaded earlier.
                updateGiftList(data, true);
                dispatchCallback(GiftListManager.this, callback);
                setLoading(GiftListManager.this, false);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger3.d("error: %s", e.getMessage());
                dispatchCallback(GiftListManager.this, callback);
                setLoading(GiftListManager.this, false);
            }
        });
    }

    //获取所有礼物
    public List<GiftItemEntity> getAllGifts() {
        // Flattens the full list of every tab (not the filtered show lists) into a new list in tab
        // order. With no valid list it returns the immutable empty list.
        ListEntity<TabGiftEntity> listEntity = giftList;
        if (CollectionUtils.isValid(listEntity)) {
            List<TabGiftEntity> list = listEntity.getList();
            List<GiftItemEntity> allGifts = new ArrayList<>();
            for (TabGiftEntity tab : list) {
                if (CollectionUtils.isNotEmpty(tab.getList())) {
                    allGifts.addAll(tab.getList());
                }
            }
            return allGifts;
        }
        return Collections.emptyList();
    }

    /**
     * The current list wins; cachedGifts is consulted only when giftIdMap has no entry for the id.
     */
    public synchronized GiftItemEntity getGiftById(long gId) {
        GiftItemEntity entity = giftIdMap.get(gId);
        return entity == null ? cachedGifts.get(gId) : entity;
    }

    public GiftItemListV2 getGiftList() {
        return giftList;
    }

    /**
     * 缓存文件
     */
    public final File getCacheFile() {
        // Creates the gift folder under the app files directory on first use, then returns the
        // fixed cache file inside it.
        File rootPath = App.getContext().getFilesDir();
        File parentPath = new File(rootPath, "gift");
        if (!parentPath.exists()) {
            parentPath.mkdirs();
        }
        return new File(parentPath, "online_gift_json_v2");
    }

    /**
     * An invalid list is ignored: giftList, the id map and loaded stay as they were and nothing is
     * written. For a valid list, each tab gets showList (isShow == 1) and noTeacherList (shown
     * items with gType == 0). Example: items {isShow 1, gType 0}, {1, 2}, {0, 0} give a showList
     * of two and a noTeacherList of one. Every item enters the id map whatever its isShow; with a
     * duplicate id, the later item wins.
     */
    public final synchronized void updateGiftList(GiftItemListV2 entity, boolean loaded) {
        if (CollectionUtils.isValid(entity)) {
            this.giftList = entity;

            HashMap<Long, GiftItemEntity> idMap = new HashMap<>();

            List<TabGiftEntity> tabGiftList = entity.getList();
            if (CollectionUtils.isNotEmpty(tabGiftList)) {
                for (TabGiftEntity tab : tabGiftList) {
                    // A tab with a null list still gets fresh empty sublists instead of keeping
                    // old ones.
                    List<GiftItemEntity> list = tab.getList() == null ? Collections.<GiftItemEntity>emptyList() : tab.getList();
                    List<GiftItemEntity> showList = new ArrayList<>();
                    List<GiftItemEntity> noTeacherList = new ArrayList<>();

                    for (GiftItemEntity item : list) {
                        idMap.put(item.getgId(), item);

                        // 按是否展示和 gType 分组
                        if (item.getIsShow() == 1) {
                            showList.add(item);

                            if (item.getgType() == 0) {
                                noTeacherList.add(item);
                            }
                        }
                    }
                    tab.setShowList(showList);
                    tab.setNoTeacherList(noTeacherList);
                }
            }

            // 将礼物映射表保存下来
            this.giftIdMap = new HashMap<>();
            this.giftIdMap.putAll(idMap);

            // Each applied list is written back to the file, including one that was just read from
            // that file.
            saveToDisk(entity);

            // Only moves loaded from false to true; a cache-sourced list (false) leaves it
            // unchanged.
            if (loaded) {
                this.loaded = true;
            }
        }
    }

    /**
     * loadFromCache wraps this in Observable.defer, so the path is resolved and the folder created
     * when the chain is subscribed, not when it is built.
     */
    public final Observable<String> createCacheSource() {
        return Observable.just(getCacheFile().getAbsolutePath());
    }

    /**
     * Empty text writes nothing and yields false; otherwise the result of FileHelper.writeText is
     * passed on.
     */
    public final Boolean writeCacheFile(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return FileHelper.writeText(getCacheFile().getAbsolutePath(), text);
    }

    /**
     * Receives the cache file path from createCacheSource and returns whatever FileHelper.readText
     * gives for it; the next step parses that as JSON.
     */
    public static String encodeKey(String text) {
        return FileHelper.readText(text);
    }

    /**
     * Null or empty text gives null instead of a parse attempt. Malformed JSON makes Gson throw,
     * and the map step turns that into onError below.
     */
    public static GiftItemListV2 parseGiftList(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new Gson().fromJson(text, GiftItemListV2.class);
    }

    public static String toJsonString(GiftItemListV2 entity) {
        return new Gson().toJson(entity);
    }

    /**
     * 从本地加载数据
     */
    public final synchronized void loadFromCache(LoadCallback callback) {
        // The chain resolves the path, reads the text and parses it. The result is applied with
        // loaded=false, so it fills memory without counting as server data.
        Observable.defer(this::createCacheSource) // 创建缓存数据源
            .map(GiftListManager::encodeKey) // 转为 json string
                .map(GiftListManager::parseGiftList) // string 转为 list
                    .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BackgroundObserver<GiftItemListV2>() {
                            @Override
                            public void onNext(GiftItemListV2 list) {
                                Logger3.d("loadDataFromCache success: %s", CollectionUtils.isValid(list));
                                // Checked at delivery because a server fetch may finish while the
                                // file is being read; applying the file then would replace newer
                                // data.
                                if (loaded) {
                                    if (null != callback) {
                                        callback.onSuccess();
                                    }
                                    return;
                                }

                                if (CollectionUtils.isValid(list)) {
                                    updateGiftList(list, false);

                                    if (null != callback) {
                                        callback.onSuccess();
                                    }
                                } else {
                                    // A null, empty or invalid parsed list reports failure and
                                    // leaves any data already held untouched.
                                    if (null != callback) {
                                        callback.onFailure();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger3.d("loadDataFromCache error: %s", e.getMessage());
                                if (null != callback) {
                                    callback.onFailure();
                                }
                            }
                        });
    }

    /**
     * Adds every gift of the given list to cachedGifts, overwriting equal ids, without touching
     * giftList or giftIdMap; these entries outlive list rebuilds.
     */
    public synchronized void cacheGiftsById(GiftItemListV2 giftList) {
        if (CollectionUtils.isValid(giftList)) {
            for (TabGiftEntity entity : giftList.getList()) {
                List<GiftItemEntity> list = entity.getList();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (GiftItemEntity gift : list) {
                        this.cachedGifts.put(gift.getgId(), gift);
                    }
                }
            }
        }
    }

    /**
     * Turns the list into JSON and writes it through the RxSchedulers chain; an invalid list skips
     * the write. The outcome is only logged and never reported to callers.
     */
    public final void saveToDisk(GiftItemListV2 preData) {
        if (CollectionUtils.isValid(preData)) {
            Logger3.d("保存礼物到本地：%s", CollectionUtils.size(preData.getList()));
            Observable.just(preData)
                .map(GiftListManager::toJsonString) // 转为 json string
                    .map(this::writeCacheFile) // 将 json string 写到文件
                        .compose(RxSchedulers.applySchedulers())
                            .subscribe(new BackgroundObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean result) {
                                    super.onNext(result);
                                    Logger3.d("保存数据成功");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    Logger3.d("保存数据错误");
                                }
                            });
        }
    }

    /**
     * Non-forced load: answers from memory when possible and refreshes quietly afterwards.
     */
    public synchronized void requestGifts(LoadCallback callback) {
        loadGifts(false, callback);
    }

    /**
     * onSuccess means server or cached data is available; onFailure means the cache load produced
     * no usable list.
     */
    public interface LoadCallback {
        void onSuccess();
        void onFailure();
    }
}
