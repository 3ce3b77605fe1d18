/*
 * Keeps one shared copy of the couple-rule image list, which is loaded from a JSON file inside a
 * downloaded resource folder. checkUpdate compares a server version with the stored one. When the
 * server version is newer, it downloads a zip, unzips it into the resource folder, and saves the
 * folder path and version in DownloadResourceSp before reloading the JSON. Loading reads
 * angleResource.json, parses it with Gson, stores the result in coupleRules and posts an
 * AngelDataUpdateEvent so listeners can read the new rules. The downloading flag makes checkUpdate
 * return early while a download chain is still running.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleList;
import com.bramelix.yingsi.core.events.AngelDataUpdateEvent;
import com.bramelix.yingsi.core.sp.DownloadResourceSp;
import com.bramelix.yingsi.helpers.FileDownloadHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

public class AngelResourceManager {

    /**
     * Set by checkUpdate before the chain starts and cleared in both onNext and onError of
     * downloadAndUnzip; volatile so a write from the subscriber callback is seen by a later
     * checkUpdate on another thread.
     */
    public volatile boolean downloading = false;

    public final DownloadResourceSp resourceSp = DownloadResourceSp.getInstance();

    /**
     * Null until initDataToMemory succeeds, and getCoupleRuleImage returns null while it is.
     */
    public RoomCoupleRuleList coupleRules;

    public static final AngelResourceManager instance = new AngelResourceManager();

    public static void setDownloading(AngelResourceManager manager, boolean downloading) {
        manager.downloading = downloading;
    }

    public static void setCoupleRules(AngelResourceManager manager, RoomCoupleRuleList coupleRules) {
        manager.coupleRules = coupleRules;
    }

    public static void initData(AngelResourceManager manager) {
        manager.initDataToMemory();
    }

    public static AngelResourceManager getInstance() {
        return instance;
    }

    /**
     * The file name is the text after the last slash, e.g. ".../res/angel_3.zip" saves
     * "angel_3.zip"; a URL with no slash keeps the whole string, since lastIndexOf gives -1. On
     * IOException this returns null, and that path goes on to unzipResource's file check.
     */
    public static String downloadFile(String url) {
        try {
            File dir = StorageDirs.getAngelDownloadDir(App.getContext());
            String filename = url.substring(url.lastIndexOf("/") + 1);
            Logger3.log("download url: " + url);
            Logger3.log("download dir: " + dir.getAbsolutePath());
            Logger3.log("download filename: " + filename);
            String filepath = FileDownloadHelper.downloadFile(url, dir, filename);
            Logger3.log("download success: " + filepath);
            return filepath;
        } catch (IOException e) {
            e.printStackTrace();
            Logger3.log("download error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Download and unzip run as map steps on whatever schedulers RxSchedulers applies. onNext gets
     * true only when unzipResource stored the new version, and only then is the JSON reloaded.
     * downloading is cleared on both outcomes so a later checkUpdate can start again.
     */
    public final void downloadAndUnzip(int version, final String url) {
        Observable.just(url)
                .map(url1 -> downloadFile(url1))
                .map(zipFilePath -> unzipResource(version, zipFilePath))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        downloading = false;
                        if (aBoolean) {
                            initDataToMemory();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        downloading = false;
                    }

                });
    }

    /**
     * Example: stored version 3 and server version 4 starts a download, while a server version of
     * 3 or lower returns at once. Synchronized so two callers cannot both pass the downloading
     * check and start two chains.
     */
    public synchronized void checkUpdate(int version, String url) {
        if (downloading) {
            Logger3.log("下载中...");
            return;
        }
        int angelVersion = resourceSp.getAngelVersion();
        Logger3.log("version=%d, appVersion=%d, url: %s", version, angelVersion, url);
        if (version <= angelVersion) {
            Logger3.log("本地版本已经是最新的");
            return;
        }
        Logger3.log("开始下载");
        // Set before the asynchronous chain starts, so a call that arrives during the download
        // stops at the early check.
        downloading = true;
        downloadAndUnzip(version, url);
    }

    public RoomCoupleRuleList getCoupleRules() {
        return coupleRules;
    }

    /**
     * Linear scan that returns the first entity whose type matches, or null when no rules are
     * loaded or no type matches.
     */
    public RoomCoupleRuleImageEntity getCoupleRuleImage(int type) {
        if (coupleRules == null) {
            return null;
        }
        for (RoomCoupleRuleImageEntity entity : coupleRules.getList()) {
            if (entity.getType() == type) {
                return entity;
            }
        }
        return null;
    }

    public void init() {
        initDataToMemory();
    }

    /**
     * Does nothing until an unzip has saved both a folder path and a positive version.
     */
    public final void initDataToMemory() {
        String dirPath = resourceSp.getAngelDirPath();
        int version = resourceSp.getAngelVersion();
        if (TextUtils.isEmpty(dirPath) || version <= 0) {
            Logger3.log("initDataToMemory null");
            return;
        }
        Logger3.log("initDataToMemory start");
        // defer delays the file read until the chain is subscribed, instead of reading while the
        // chain is built.
        Observable.defer(() -> loadJsonObservable())
                .map(data -> parseJson(data))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<RoomCoupleRuleList>() {

                    @Override
                    public void onNext(RoomCoupleRuleList roomCoupleRuleList) {
                        super.onNext(roomCoupleRuleList);
                        // parseJson returns null for empty JSON; the rules already in memory are
                        // then kept.
                        if (roomCoupleRuleList != null) {
                            Logger3.log("initDataToMemory success");
                            coupleRules = roomCoupleRuleList;
                            EventBus.getDefault().post(new AngelDataUpdateEvent());
                        } else {
                            Logger3.log("initDataToMemory error");
                        }
                    }

                });
    }

    /**
     * Uses the default angel directory when no path is saved yet. Path and version are saved only
     * after ZipUtil3.unzip returns, so a failed extract leaves the old version recorded and the
     * next checkUpdate will try again.
     */
    public final Boolean unzipResource(int version, String zipFilePath) {
        if (!FileUtils.isFileExists(zipFilePath)) {
            Logger3.log("file error: " + zipFilePath);
            return false;
        }
        try {
            Logger3.log("unzip: " + zipFilePath);
            String angelDirPath = resourceSp.getAngelDirPath();
            if (TextUtils.isEmpty(angelDirPath)) {
                File dir = StorageDirs.getAngelDir(App.getContext());
                angelDirPath = dir.getAbsolutePath();
            }
            ZipUtil3.unzip(zipFilePath, angelDirPath);
            Logger3.log("unzip success");
            resourceSp.setAngelDirPath(angelDirPath);
            resourceSp.setAngelVersion(version);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.log("unzip error: " + e.getMessage());
            return false;
        }
    }

    public final Observable<String> loadJsonObservable() {
        String json = readJsonFile();
        if (TextUtils.isEmpty(json)) {
            Logger3.log("json is null");
        } else {
            Logger3.log("json len: " + json.length());
        }
        return Observable.just(json);
    }

    public final RoomCoupleRuleList parseJson(String data) {
        if (TextUtils.isEmpty(data)) {
            // Empty JSON means the unpacked folder gives no data, so version and path are cleared.
            // The next checkUpdate with any positive version then downloads again, and
            // initDataToMemory stops at its early check.
            resourceSp.setAngelVersion(0);
            resourceSp.setAngelDirPath("");
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(data, RoomCoupleRuleList.class);
    }

    public final String readJsonFile() {
        String filename = "angleResource.json";
        String dirPath = resourceSp.getAngelDirPath();
        // An empty result here is treated by parseJson as missing data.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        String filepath = dirPath + File.separator + filename;
        return new String(FileUtils.readFileBytes(filepath));
    }

}
