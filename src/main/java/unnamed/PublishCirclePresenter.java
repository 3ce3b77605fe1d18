/*
 * Publishes a circle post from an attached view: submit reads text, circle id and media, turns the
 * media into upload entries inside an Rx chain, uploads them, maps the returned keys to release
 * media and calls the release API. Success posts an event, opens the main screen and finishes the
 * view; conversion and upload failures show a toast and hide loading. Every view access checks for
 * null, so after detachView the pending callbacks stop touching the UI.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import android.app.Activity;

import com.bramelix.yingsi.core.bo.cos.UploadFileEntity;
import com.bramelix.yingsi.core.bo.cos.UploadResultFileEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.bramelix.yingsi.core.bo.home.CircleReleaseMediaDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleTopicDataEntity;
import com.bramelix.yingsi.core.bo.mine.DynamicsLocationDataEntity;
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 圈子动态发布
 */
public class PublishCirclePresenter {

    public PublishCircleView view;

    /**
     * Shared by both release paths, with or without uploaded media; onFailure only hides loading
     * after the base handling, leaving the view open.
     */
    public final ApiCallback2<CircleInfoItemEntity> mCallback = new ApiCallback2<CircleInfoItemEntity>() {
        @Override
        public void onSuccess(int code, String msg, CircleInfoItemEntity data) {
            ToastUtils.showAppToastRes(R.string.publish_success);
            finishPublish(data);
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            hideLoading();
        }
    };

    public void setView(PublishCircleView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void submit() {
        submitCircleContent();
    }

    /**
     * When the response body is null, showTopics receives null rather than an empty list, so the
     * view must accept null.
     */
    public void loadTopics() {
        ApiCallback2<CircleTopicDataEntity> callback = new ApiCallback2<CircleTopicDataEntity>() {

            @Override
            public void onSuccess(int code, String msg, CircleTopicDataEntity data) {
                List result = null;
                if (data != null) {
                    result = data.getList();
                }
                if (view != null) {
                    view.showTopics(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.onError();
                }
            }
        };
        CircleApi2.getRecommendTopics(callback);
    }

    public final Activity getActivity() {
        if (view != null) {
            return view.getHostActivity();
        }
        return null;
    }

    /**
     * An empty media list returns before showLoading, so nothing needs hiding. A list holding only
     * the add-button placeholder passes this check, yields no paths and no files, and ends as a
     * release with no media.
     */
    public final void submitCircleContent() {
        final String content = getContent();
        final long circleId = getCircleId();
        List<DynamicsLocationDataEntity> mediaList = getMediaList();
        if (CollectionUtils.isEmpty(mediaList)) {
            ToastUtils.showAppToast(ResourceUtils.getString(R.string.publish_need_media));
            return;
        }
        showLoading(ResourceUtils.getString(R.string.publishing));

        // collectLocalPaths, including any image compression, runs inside this chain; its result
        // list is handed to uploadImages in onNext.
        Observable.just(mediaList)
                .map(this::collectLocalPaths)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<ArrayList<UploadFileEntity>>() {

                    @Override
                    public void onNext(ArrayList<UploadFileEntity> files) {
                        uploadImages(circleId, content, files);
                    }

                    // Any error while building the upload list shows a failure toast and hides
                    // loading.
                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showAppToastRes(R.string.publish_failed);
                        hideLoading();
                    }
                });
    }

    public final List<DynamicsLocationDataEntity> getMediaList() {
        if (view != null) {
            return view.getMediaList();
        }
        return null;
    }

    /**
     * Placeholder add-button entries are skipped for the path list, but the full list is still
     * passed on because the video branch reads its first entry.
     */
    public final ArrayList<UploadFileEntity> collectLocalPaths(List<DynamicsLocationDataEntity> list) {
        List<String> localPaths = new ArrayList<>();
        for (DynamicsLocationDataEntity entity : list) {
            if (!entity.isShowAddBtn()) {
                localPaths.add(entity.getMediaPath());
            }
        }
        return buildUploadFiles(list, localPaths);
    }

    public final ArrayList<UploadFileEntity> buildUploadFiles(List<DynamicsLocationDataEntity> list, List<String> localPaths) {
        boolean isVideo = isVideo();
        ArrayList<UploadFileEntity> files = new ArrayList<>();
        //视频
        if (isVideo) {
            // The video branch assumes the first entry is the video. It emits the video as type 2
            // and then its cover image as type 1; publishContent depends on this order.
            DynamicsLocationDataEntity entity = list.get(0);
            UploadFileEntity fileEntity = new UploadFileEntity();
            fileEntity.type = 2;
            fileEntity.filepath = entity.getMediaPath();
            files.add(fileEntity);

            fileEntity = new UploadFileEntity();
            fileEntity.type = 1;
            fileEntity.filepath = entity.getVideoImage();
            files.add(fileEntity);
        } else {
            //图片 先压缩，失败则用原图
            try {
                // Compresses synchronously; for three paths, three compressed files give three
                // type 1 entries. Any exception is logged and leaves files empty.
                List<File> listFile = Luban.with(ResourceUtils.getContext()).load(localPaths)
                        .get();
                if (listFile != null && listFile.size() > 0) {
                    for (File f : listFile) {
                        UploadFileEntity entity = new UploadFileEntity();
                        entity.type = 1;
                        entity.filepath = f.getPath();
                        files.add(entity);
                    }
                }
            } catch (Exception e) {
                Logger3.error("e = " + e);
            }
            // Falls back to the original paths only when compression produced nothing, so a
            // partial compression result is uploaded as is.
            if (CollectionUtils.isEmpty(files) && !CollectionUtils.isEmpty(localPaths)) {
                for (String p : localPaths) {
                    UploadFileEntity entity = new UploadFileEntity();
                    entity.type = 1;
                    entity.filepath = p;
                    files.add(entity);
                }
            }
        }
        return files;
    }

    public final boolean isVideo() {
        boolean isVideo = false;
        if (view != null) {
            isVideo = view.isVideo();
        }
        return isVideo;
    }

    public final void uploadImages(final long circleId, final String content, final ArrayList<UploadFileEntity> files) {
        // An empty or null list skips uploading and releases text only with null media.
        if (files != null && files.size() > 0) {
            // Results are observed on the main thread because onNext and onError update the UI.
            UploadHelper.create(15)
                    .upload(files)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<List<UploadResultFileEntity>>() {

                        @Override
                        public void onNext(List<UploadResultFileEntity> list) {
                            Logger3.debug("上传图片数量：" + CollectionUtils.size(list));
                            publishContent(circleId, content, files, list);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ToastUtils.showAppToast(t.getMessage());
                            hideLoading();
                        }
                    });
        } else {
            CircleApi2.releaseCircle(circleId, content, null, mCallback);
        }
    }

    /**
     * 图片上传完成后，发布内容
     */
    public final void publishContent(long circleId, String circleContent,
                                final ArrayList<UploadFileEntity> files, List<UploadResultFileEntity> result) {
        // The release goes ahead only when hasSize accepts the result count against the number of
        // files sent; otherwise a failure toast replaces the release.
        if (CollectionUtils.hasSize(result, files.size())) {
            List<CircleReleaseMediaDataEntity> list = new ArrayList<>();
            boolean isVideo = isVideo();
            //视频
            if (isVideo) {
                // Two results are expected, matching the two entries built for a video: index 0 is
                // the video key, index 1 the cover key, merged into one type 2 entry.
                if (result.size() == 2) {
                    //第一个是视频，第二个是封面
                    UploadResultFileEntity videoEntity = result.get(0);
                    UploadResultFileEntity videoImagesEntity = result.get(1);
                    CircleReleaseMediaDataEntity entity = new CircleReleaseMediaDataEntity();
                    entity.setType(2);
                    entity.setUrlKey(videoEntity.urlKey);
                    entity.setUrlKeyImg(videoImagesEntity.urlKey);
                    list.add(entity);
                } else {
                    ToastUtils.showAppToast(ResourceUtils.getString(R.string.media_upload_failed));
                    hideLoading();
                }
            } else {
                // Each image result becomes its own type 1 entry, in the order the upload returned
                // them.
                for (UploadResultFileEntity entity : result) {
                    CircleReleaseMediaDataEntity dataEntity = new CircleReleaseMediaDataEntity();
                    dataEntity.setType(1);
                    dataEntity.setUrlKey(entity.urlKey);
                    list.add(dataEntity);
                }
            }
            CircleApi2.releaseCircle(circleId, circleContent, list, mCallback);
        } else {
            ToastUtils.showAppToast(ResourceUtils.getString(R.string.media_upload_failed));
            hideLoading();
        }
    }

    /**
     * Returns an empty string, not null, when no view is attached.
     */
    public final String getContent() {
        String text = "";
        if (view != null) {
            text = view.getContent();
        }
        return text;
    }

    public final long getCircleId() {
        // Falls back to 0 when no view is attached.
        long circleId = 0L;

        if (view != null) {
            circleId = view.getCircleId();
        }
        return circleId;
    }

    public final void showLoading(String msg) {
        if (view != null) {
            view.showLoading(msg);
        }
    }

    public final void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * 发布成功处理
     */
    public final void finishPublish(CircleInfoItemEntity data) {
        // The event is posted only when both the response and its circle info are present, yet
        // loading is hidden, the main screen opened and the view finished in every case. The
        // activity is fetched before finish, while the view is still attached.
        if (data != null) {
            if (data.getCircleInfo() != null) {
                PublishCircleContentEvent event = new PublishCircleContentEvent(data);
                EventBus.getDefault().post(event);
            }
        }

        hideLoading();
        Activity activity = getActivity();
        if (activity != null) {
            MainActivity.launchWithTabPage(activity, 4, 1);
        }
        if (view != null) {
            view.finish();
        }
    }

}
