package unnamed;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.cos.UploadConfigEntity;
import com.bramelix.yingsi.core.bo.cos.UploadFileEntity;
import com.bramelix.yingsi.core.bo.cos.UploadResultFileEntity;
import com.ixriza.app.lib.http.bo.ListEntity;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Uploads local files to the cloud storage the server hands out per upload type ("self/storage/url"),
 * one config (bucket, path, sign, key) per file. Each result carries the key the server knows the
 * file by, in the order of the files.
 */
public class UploadHelper {

    /** 生活照的上传类型 */
    private static final int TYPE_LIFE_PHOTO = 13;

    /** Configs already fetched by the caller, taken by the next upload of the same file entity. */
    private static final Map<UploadFileEntity, UploadConfigEntity> appliedConfigs =
            Collections.synchronizedMap(new IdentityHashMap<>());

    private final int type;
    private List<UploadFileEntity> files = Collections.emptyList();
    private Scheduler scheduler = Schedulers.io();

    private UploadHelper(int type) {
        this.type = type;
    }

    public static UploadHelper create(int type) {
        return new UploadHelper(type);
    }

    /**
     * Pairs the configs with the files by position, so their upload skips asking for configs.
     */
    public static void applyConfigs(List<UploadFileEntity> files, ListEntity<UploadConfigEntity> configs) {
        List<UploadConfigEntity> list = configs.getList();
        for (int i = 0; i < files.size() && list != null && i < list.size(); i++) {
            appliedConfigs.put(files.get(i), list.get(i));
        }
    }

    /**
     * 上传一张生活照，返回它的 key
     */
    public static Observable<String> upload(String path) {
        List<UploadFileEntity> list = new ArrayList<>();
        list.add(new UploadFileEntity(UploadFileEntity.TYPE_IMAGE, path));
        return create(TYPE_LIFE_PHOTO).upload(list).map(results -> results.get(0).urlKey);
    }

    public UploadHelper files(List<UploadFileEntity> files) {
        this.files = files;
        return this;
    }

    public UploadHelper scheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    /** Uploads on the scheduler; the subscriber hears back on the main thread. */
    public Subscription subscribe(Subscriber<? super List<UploadResultFileEntity>> subscriber) {
        return upload(files).observeOn(RxSchedulers.mainThread()).subscribe(subscriber);
    }

    public Observable<List<UploadResultFileEntity>> upload(List<UploadFileEntity> files) {
        return Observable.fromCallable(() -> uploadAll(files)).subscribeOn(scheduler);
    }

    private List<UploadResultFileEntity> uploadAll(List<UploadFileEntity> files) throws IOException {
        List<UploadConfigEntity> configs = new ArrayList<>();
        List<String> extList = new ArrayList<>();
        for (UploadFileEntity file : files) {
            UploadConfigEntity config = appliedConfigs.remove(file);
            configs.add(config);
            if (config == null) {
                extList.add(FileUtils.getExtension(file.getFilepath()));
            }
        }
        if (!extList.isEmpty()) {
            List<UploadConfigEntity> fetched = UserApi.uploadAvatarList(type, extList).toBlocking().first().getList();
            for (int i = 0, j = 0; i < configs.size(); i++) {
                if (configs.get(i) == null) {
                    if (fetched == null || j >= fetched.size()) {
                        throw new IOException("获取上传配置错误");
                    }
                    configs.set(i, fetched.get(j++));
                }
            }
        }
        List<UploadResultFileEntity> results = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            UploadFileEntity file = files.get(i);
            UploadConfigEntity config = configs.get(i);
            PutObjectResult result = put(file.getFilepath(), config);
            if (result.code != 0) {
                throw new IOException(result.msg);
            }
            results.add(new UploadResultFileEntity(file.type, config.getKey()));
        }
        return results;
    }

    private static PutObjectResult put(String filePath, UploadConfigEntity config) {
        COSConfig cosConfig = new COSConfig();
        cosConfig.setEndPoint(config.getPoint());
        cosConfig.setConnectionTimeout(30 * 1000);
        cosConfig.setSocketTimeout(30 * 1000);
        cosConfig.setMaxRetryCount(2);
        COSClient cosClient = new COSClient(App.getContext(), config.getAppId(), cosConfig, Md5Utils.md5(filePath));
        PutObjectRequest request = new PutObjectRequest();
        request.setBucket(config.getBucketName());
        request.setCosPath(config.getUrl());
        request.setSrcPath(filePath);
        request.setSign(config.getSign());
        request.setInsertOnly("0");
        return cosClient.putObject(request);
    }
}
