/*
 * Uploads the local image of an image-type letter message to COS storage, then marks the message
 * as uploaded or as failed to send. run() checks the message and skips the upload when an image
 * key is already stored. Otherwise it fetches an upload configuration synchronously and hands it
 * to uploadImage, which performs a blocking putObject. Progress callbacks pass through
 * reportProgress and updateProgress into a static map keyed by message id, which getProgress
 * reads, and each change is also posted on EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import rx.schedulers.Schedulers;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.cos.UploadAvatarListEntity;
import com.bramelix.yingsi.core.bo.cos.UploadConfigEntity;
import com.bramelix.yingsi.core.bo.letter.LetterContent;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.events.letter.LetterMessageImageUploadProgressChange;
import com.bramelix.yingsi.core.events.letter.LetterMessageSendStatusChangeEvent;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*****
 * 读取选定的图片，并上传到云服务
 */
public class ImageLetterUploader implements Runnable {
  public final LetterMessage message;
  /**
   * Last reported percentage per message id, shared by every uploader; both readers and writers
   * synchronize on the map itself.
   */
  public static final HashMap<Long, Integer> progressByMessageId = new HashMap<>();

  public ImageLetterUploader(LetterMessage message) {
    this.message = message;
  }

  /**
   * 回调进度。
   *
   * @param uploader    the uploader whose progress changed
   * @param currentSize the uploaded size
   * @param totalSize   the total size
   */
  public static void reportProgress(ImageLetterUploader uploader, long currentSize, long totalSize) {
    uploader.updateProgress(currentSize, totalSize);
  }

  public static int getProgress(long messageId) {
    Integer progress;
    synchronized (progressByMessageId) {
      progress = progressByMessageId.get(messageId);
    }
    // A message with no progress reported yet reads as 0.
    if (progress == null) {
      return 0;
    } else {
      return progress;
    }
  }

  public final void uploadImage(final String filePath, UploadConfigEntity config) {
    Logger3.log("上传图片: %s", filePath);
    // step 1，设置 COS
    COSConfig cosConfig = new COSConfig();
    // 设置园区
    cosConfig.setEndPoint(config.getPoint());
    // 设置请求超时时间
    cosConfig.setConnectionTimeout(30 * 1000);
    // Connect and socket timeouts are both 30 seconds.
    cosConfig.setSocketTimeout(30 * 1000);
    // 设置最大并发数
    cosConfig.setMaxConnectionsCount(2);
    // 失败重试次数
    cosConfig.setMaxRetryCount(2);
    // step 3，创建 COSClient
    COSClient cosClient = new COSClient(
      App.getContext(),
      config.getAppId(),
      cosConfig,
      Md5Utils.md5(filePath));

    // step 4，创建  PutObjectRequest 对象
    PutObjectRequest putObjectRequest = new PutObjectRequest();
    // Bucket, COS path and signature all come from the server-issued config, so the object is
    // written where that config says.
    putObjectRequest.setBucket(config.getBucketName());// 设置 bucket
    putObjectRequest.setCosPath(config.getUrl());// 设置 bucket 下的地址
    putObjectRequest.setSrcPath(filePath);// 设置本地上传文件路径
    putObjectRequest.setSign(config.getSign());// 设置签名

    // 设置上传回调
    putObjectRequest.setListener(new IUploadTaskListener() {
      // Success and failure are decided from the result that putObject returns below, so these
      // listener methods are left empty.
      @Override
      public void onSuccess(COSRequest cosRequest, COSResult cosResult) {

      }

      @Override
      public void onFailed(COSRequest cosRequest, COSResult cosResult) {

      }

      @Override
      public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
        Logger3.log("upload file: " + currentSize + " - " + totalSize);
        ImageLetterUploader.reportProgress(ImageLetterUploader.this, currentSize, totalSize);
      }

      @Override
      public void onCancel(COSRequest cosRequest, COSResult cosResult) {

      }
    });

    putObjectRequest.setInsertOnly("0");

    // 执行上传
    PutObjectResult result = cosClient.putObject(putObjectRequest);
    // putObject returns only after the upload ends, so its result is read right away; a code of 0
    // is treated as success and anything else as a send failure.
    final String accessUrl = result.access_url;
    final int code = result.code;
    final String msg = result.msg;
    Logger3.log("doUpload result code=%d; msg=%s; access_url: %s", code, msg, accessUrl);

    // 上传成功
    if (code == 0) {
      final String key = config.getKey();

      LetterContent content = message.content;
      // Storing the flag and key before markUploaded lets a later run() on this message skip
      // re-uploading the image.
      content.isImageUpload = true;
      content.uploadImageKey = key;
      Logger3.log("上传成功");
      markUploaded();
    } else {
      // 上传失败，标识为发送失败
      markSendFailed();
    }
  }

  /**
   * Writes send status 1 to the database first, then sets it on the in-memory message and posts a
   * status-change event carrying the same value.
   */
  public final void markSendFailed() {
    // 1: send failed
    LetterDbHelper.updateSendStatus(message.messageId, message.time, 1);
    message.sendStatus = 1;
    EventBus.getDefault().post(new LetterMessageSendStatusChangeEvent(message, 1));
  }

  /**
   * Saves the message locally, then hands it to LetterDbHelper.sendMessage; this runs after a
   * fresh upload and also when run() finds the image already uploaded.
   */
  public final void markUploaded() {
    LetterMessageStore.saveOrUpdateMessage(message);
    LetterDbHelper.sendMessage(message);
  }

  public final synchronized void updateProgress(long current, long total) {
    // Multiplying by 100 in long before dividing keeps partial progress from truncating to 0, e.g.
    // 512 of 2048 bytes gives 51200 / 2048 = 25; total must be non-zero, since long division by
    // zero throws.
    int progress = (int) (100L * current / total);
    Logger3.log("progress: " + progress + "---- " + current + "/" + total);
    synchronized (progressByMessageId) {
      // The method lock only serializes one uploader; the map lock is what guards the state shared
      // across uploaders.
      progressByMessageId.put(message.messageId, progress);
    }
    EventBus.getDefault().post(new LetterMessageImageUploadProgressChange(message, progress));
  }

  @Override
  public void run() {
    // Guards run in order: null message, type other than 2, image already uploaded, then missing
    // local file.
    Logger3.log("run");

    if (message == null) {
      Logger3.log("mImageLetterMessage null");
      return;
    }
    // 2: image letter
    if (message.type != 2) {
      Logger3.log("mImageLetterMessage : %s", message.type);
      return;
    }

    // 已经上传并存在服务器上的图片
    if (message.content.isImageUpload && !TextUtils.isEmpty(message.content.uploadImageKey)) {
      // 更新状态
      markUploaded();

      Logger3.log("图片已上传");

      return;
    }

    // An empty path or a file that does not exist marks the message failed before any upload
    // config is requested.
    if (TextUtils.isEmpty(message.content.localImagePath) ||
      !FileUtils.exists(message.content.localImagePath)) {

      markSendFailed();

      Logger3.log("图片不存在：%s", message.content.localImagePath);

      return;
    }

    // 本地存在图片
    String filePath = message.content.localImagePath;
    String fileExt = FileUtils.getExtension(filePath);
    // The config request gets a one-element list holding this file's extension.
    List<String> extList = new ArrayList<>();
    extList.add(fileExt);
    Logger3.log("fileExt: %s", fileExt);

    // The SparseArray carries the config out of the anonymous subscriber; because the call runs on
    // Schedulers.immediate(), onNext has already stored it by the time array.get(0) runs below.
    SparseArray<UploadConfigEntity> array = new SparseArray<>();

    // 同步获取上传配置
    UserApi.uploadAvatarList(10, extList)
      .subscribeOn(Schedulers.immediate())
      .observeOn(Schedulers.immediate())
      .subscribe(new ApiSubscriber<UploadAvatarListEntity>() {
        @Override
        public void onNext(UploadAvatarListEntity entity) {
          super.onNext(entity);
          // Only the first config in the returned list is used.
          UploadConfigEntity config = entity.getList().get(0);
          Logger3.log("获取的上传配置:%s", config.toString());
          array.put(0, config);
        }

        @Override
        public void onError(Throwable throwable) {
          // Nothing is stored on error, so config stays null below and the message is marked as
          // failed.
          super.onError(throwable);
          Logger3.log("获取出错：%s", throwable.getMessage());
        }
      });

    UploadConfigEntity config = array.get(0);
    if (config == null) {
      Logger3.log("获取上传配置错误");

      markSendFailed();
    } else {
      uploadImage(filePath, config);
    }
  }
}
