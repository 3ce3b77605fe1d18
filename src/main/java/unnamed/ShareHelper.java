/*
 * Shares images, text, web pages and WeChat mini programs to social platforms through
 * SsoShareManager and the WeChat SDK, reporting each attempt. A SharePlatform's type (0 weChat, 1
 * weiBo, 2 qq, 3 qZone, 4 weChatCircle, 6 more) picks the ShareEntity entry, the reporting name
 * and the SsoShareManager code. Images are loaded by url inside an Observable chain using
 * RxSchedulers' schedulers, and most picture content carries a 100x100 thumbnail beside the full
 * bitmap. ShareResultListener reports once when built and again with the outcome, while its
 * anonymous subclasses add toasts and, for share, close the loading dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.ShareEntity;
import com.bramelix.yingsi.core.bo.ShareInfoEntity;
import com.bramelix.yingsi.core.bo.home.MontageBitmapResultEntity;
import com.bramelix.yingsi.core.bo.home.MontageImageNeedDataEntity;
import com.bramelix.yingsi.common.dialog.ShareYsMediaJoinDialog;
import com.bramelix.yingsi.core.bo.invite.ShareInfoDataEntity;
import com.bramelix.yingsi.util.ImageLoader;
import com.liulishuo.share.SsoShareManager;
import rx.Observable;
import rx.Subscription;
import com.liulishuo.share.content.ShareContent;
import com.liulishuo.share.content.ShareContentPic;
import com.liulishuo.share.content.ShareContentText;
import com.liulishuo.share.content.ShareContentWebPage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixriza.app.lib.http.HttpRequestException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShareHelper {

    public final Activity activity;
    /**
     * Must be set before showShare, which builds the image from it and reads its cover url.
     */
    public MontageImageNeedDataEntity montageData;
    /**
     * Title and tip are handed to the dialog as they are, null if never set.
     */
    public String title;
    public String tipText;

    /** A share sheet for one post, shown over the activity by showShare. */
    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setMontageData(MontageImageNeedDataEntity montageData) {
        this.montageData = montageData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /**
     * Makes the post's share image, then offers it in the share sheet: the left option shares
     * the image, the right one the media's cover. The report of the share names the media (cmId)
     * and whether the post carries a red packet.
     */
    public void showShare(final long cmId, final boolean isShareRedPack) {
        // The loading dialog stays up until createMontage answers through one of its callbacks.
        LoadingDialog.show(activity, R.string.ys_create_share_preview_title_txt);
        MontageUtils.createMontage(montageData, new MontageUtils.MontageCallback() {
            @Override
            public void onSuccess(MontageBitmapResultEntity result) {
                LoadingDialog.dismiss();
                // One map serves every share from this dialog, so both options report cmId and
                // isShareRedPack as 1 or 0.
                Map<String, Object> shareData = new HashMap<>();
                shareData.put("cmId", cmId);
                shareData.put("isShareRedPack", isShareRedPack ? 1 : 0);
                // The dialog takes the montage data, built result, cover url and texts; its item
                // listener receives the option model and the chosen platform.
                ShareYsMediaJoinDialog dialog = new ShareYsMediaJoinDialog(activity);
                dialog.setMontageImageNeedData(montageData);
                dialog.setMontageBitmapResultEntity(result);
                dialog.setMediaUrl(montageData.getUrlCover());
                dialog.setTitleText(title);
                dialog.setTitleTipsText(tipText);
                // Model 1 sends the already built bitmap through shareMap; any other model wraps
                // the cover url as image content and reloads it through shareImage.
                dialog.setOnShareItemClickListener((model, platform) -> {
                    if (model == 1) {
                        shareMap(activity, platform, shareData, result.getMontageBitmap());
                    } else {
                        ShareInfoEntity info = new ShareInfoEntity();
                        info.setContentType("image");
                        info.setImage(montageData.getUrlCover());
                        info.setShareData(shareData);
                        shareImage(activity, platform, info);
                    }
                });
                dialog.show();
            }

            @Override
            public void onError(Throwable throwable) {
                LoadingDialog.dismiss();
                // A failed montage only closes the loading dialog and toasts; no dialog opens and
                // nothing is reported.
                ToastUtils.showAppToast("分享失败");
            }
        });
    }

    /**
     * Reports a share to UserApi, once at construction with reportShareData and again with an
     * outcome code: 1 success, 2 error, 3 cancel. Both are skipped when the platform name is empty
     * or the data null. Each outcome calls the base class first, then the optional delegate, then
     * the report.
     */
    public static class ShareResultListener extends SsoShareManager.ShareStateListener {
        public final String platformName;
        public final Map<String, Object> shareData;
        /**
         * Caller's own listener, told of each outcome before the report; may be null.
         */
        public final SsoShareManager.ShareStateListener delegate;

        public ShareResultListener(String platform, Map<String, Object> shareData) {
            this(platform, shareData, null);
        }

        public ShareResultListener(String platform, Map<String, Object> shareData, @Nullable SsoShareManager.ShareStateListener listener) {
            this.platformName = platform;
            this.shareData = shareData;
            this.delegate = listener;
            // Reporting here counts the attempt even if no outcome callback ever comes back.
            if (!TextUtils.isEmpty(platformName) && shareData != null) {
                UserApi.reportShareData(platformName, shareData);
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (delegate != null) {
                delegate.onCancel();
            }
            if (!TextUtils.isEmpty(platformName) && shareData != null) {
                UserApi.reportShare(platformName, shareData, 3);
            }
        }

        @Override
        public void onError(String errMsg) {
            super.onError(errMsg);
            if (delegate != null) {
                delegate.onError(errMsg);
            }
            if (!TextUtils.isEmpty(platformName) && shareData != null) {
                UserApi.reportShare(platformName, shareData, 2);
            }
        }

        @CallSuper
        @Override
        public void onSuccess() {
            super.onSuccess();
            if (delegate != null) {
                delegate.onSuccess();
            }
            if (!TextUtils.isEmpty(platformName) && shareData != null) {
                UserApi.reportShare(platformName, shareData, 1);
            }
        }
    }

    /**
     * Receives fetchBitmap's result; onSuccess may get null.
     */
    public interface ImageCallback {
        void onSuccess(Bitmap bitmap);

        void onError(Throwable e);
    }

    public static Bitmap overlayBitmap(Bitmap source, Bitmap overlay) {
        return drawCentered(source, overlay);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the source's size with the overlay drawn centred on it; an
     * overlay larger than the source is clipped evenly on both sides. For a 200x200 source and a
     * 48x48 overlay the overlay starts at (76, 76). A null or empty source gives null, a null or
     * empty overlay gives the source itself, and a drawing error gives null.
     */
    public static Bitmap drawCentered(Bitmap source, Bitmap overlay) {

        if (source == null) {
            return null;
        } else if (overlay == null) {
            return source;
        }

        // 输出图片的宽高取原图的宽高
        int w = source.getWidth();
        int h = source.getHeight();
        int ovWidth = overlay.getWidth();
        int ovHeight = overlay.getHeight();
        if (w == 0 || h == 0) {
            return null;
        } else if (ovWidth == 0 || ovHeight == 0) {
            return source;
        }

        // Drawing goes into a fresh bitmap, so neither input is changed.
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和原图一样大小的图片
        try {
            Canvas cv = new Canvas(newb);
            cv.drawBitmap(source, 0, 0, null);// 在 0，0坐标开始画入原图片
            cv.save();
            cv.drawBitmap(overlay, (w - ovWidth) / 2f, (h - ovHeight) / 2f, null);
            cv.restore();
        } catch (Exception e) {
            newb = null;
            e.getStackTrace();
        }
        return newb;
    }

    /**
     * Unknown types reach the QQ entry through the default label placed on case 2.
     */
    public static ShareInfoEntity selectShareInfo(ShareEntity entity, int type) {
        switch (type) {
            default:
            case 2:
                return entity.getQq();
            case 1:
                return entity.getWeiBo();
            case 0:
                return entity.getWeChat();
            case 4:
                return entity.getWeChatCircle();
            case 3:
                return entity.getqZone();
            case 6:
                return entity.getMore();
        }
    }

    /**
     * Runs loadBitmap on the url in an Observable chain and hands the bitmap to the callback; a
     * null bitmap still reaches onSuccess, so callers test for it, and failures DataObserver
     * reports go to onError.
     */
    public static void fetchBitmap(String url, final ImageCallback callback) {
        Observable.just(url)
                .map(ShareHelper::loadBitmap)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DataObserver<Bitmap>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        callback.onSuccess(bitmap);
                    }
                });
    }

    /**
     * Unknown types are reported as qq, the same fallback selectShareInfo uses.
     */
    public static String platformName(SharePlatform sharePlatform) {
        switch (sharePlatform.type) {
            case 1:
                return "weiBo";
            case 2:
                return "qq";
            case 3:
                return "qZone";
            case 0:
                return "weChat";
            case 4:
                return "weChatCircle";
            case 6:
                return "more";
        }
        return "qq";
    }

    /**
     * Types without a platform of their own, such as 6 (more) and -1 (none), get an empty code, which
     * share answers with the system's share sheet.
     */
    public static String toPlatformCode(SharePlatform sharePlatform) {
        switch (sharePlatform.type) {
            case 0:
                return "WEIXIN_FRIEND";
            case 4:
                return "WEIXIN_FRIEND_ZONE";
            case 2:
                return "QQ_FRIEND";
            case 3:
                return "QQ_ZONE";
            case 1:
                return "WEIBO_TIME_LINE";
        }
        return "";
    }

    /**
     * Blocking load with 300 by 300 as the requested size; fetchBitmap runs it inside its
     * Observable map.
     */
    @Nullable
    public static Bitmap loadBitmap(String url) {
        return ImageLoader.loadBitmapSync(App.getContext(), url, 300, 300, null);
    }

    /**
     * Any exception yields the launcher icon instead, so a failed load still shares an image.
     */
    @Nullable
    public static Bitmap loadOriginalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageLoader.loadOriginalBitmap(App.getContext(), url, null);
        } catch (Exception e) {
            Logger3.debug("error: %s", e.getMessage());
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_launcher);
        }
        return bitmap;
    }

    public static Subscription shareImage(Activity activity, SharePlatform platform, ShareInfoEntity info) {
        return shareImage(activity, platform, info, null);
    }

    /**
     * Loads the full image from info's url, then builds content by content type: image gives a
     * picture, text gives text alone, anything else a web page with title, text and url. Picture
     * and web page carry a 100x100 unfiltered thumbnail beside the full bitmap. The returned
     * Subscription lets the caller stop the pending load.
     */
    public static Subscription shareImage(Activity activity, SharePlatform platform, ShareInfoEntity info, @Nullable SsoShareManager.ShareStateListener listener) {
        Logger3.debug("shareImage: " + platform + "; user info: " + info);
        Logger3.debug("image: %s", info.getImage());
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // Computed before the load so the listener can report under the platform's name.
        final String platformName = platformName(platform);
        return Observable.just(info.getImage())
                .map(ShareHelper::loadOriginalBitmap)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DataObserver<Bitmap>() {
                    // Load failures only toast; no listener exists yet, so nothing is reported.
                    @Override
                    public void onFailure(HttpRequestException e) {
                        ToastUtils.showAppToast("分享失败");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // A null bitmap ends with a failure toast and no report, since the
                        // listener is never built.
                        if (bitmap == null) {
                            ToastUtils.showAppToast("分享失败");
                        } else {
                            Logger3.debug("bitmap size: " + bitmap.getWidth() + "-" + bitmap.getHeight());
                            ShareContent shareContent;
                            String contentType = info.getContentType();
                            // TextUtils.equals accepts null, so a null content type falls to the
                            // web page branch.
                            if (TextUtils.equals(contentType, "image")) {

                                shareContent = new ShareContentPic(Bitmap.createScaledBitmap(bitmap, 100, 100, false), bitmap);

                            } else if (TextUtils.equals(contentType, "text")) {

                                shareContent = new ShareContentText(info.getText());

                            } else {

                                shareContent = new ShareContentWebPage(info.getTitle(), info.getText(), info.getUrl(),
                                        Bitmap.createScaledBitmap(bitmap, 100, 100, false), bitmap);

                            }
                            // Read only after the load; a destroyed activity ends the share here
                            // without toast or report.
                            Activity act = activityRef.get();
                            if (act == null) {
                                return;
                            }
                            // The caller's listener, if any, becomes the delegate of the reporting
                            // listener, and each outcome is toasted after it.
                            SsoShareManager.share(act, toPlatformCode(platform), shareContent, new ShareResultListener(platformName, info.getShareData(), listener) {
                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    ToastUtils.showAppToast("分享已取消");
                                }

                                @Override
                                public void onError(String errMsg) {
                                    super.onError(errMsg);
                                    ToastUtils.showAppToast(errMsg);
                                }

                                @Override
                                public void onSuccess() {
                                    super.onSuccess();
                                    ToastUtils.showAppToast("分享成功");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Chooses the platform's entry from the ShareEntity, loads its image at 300 by 300 and shares
     * it with the loading dialog; a failed or null load ends with a toast.
     */
    public static void share(final Activity activity, final SharePlatform platform, final ShareEntity entity) {
        final ShareInfoEntity info = selectShareInfo(entity, platform.type);
        fetchBitmap(info.getImage(), new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A null bitmap would fail in createScaledBitmap, so it stops here with a toast.
                if (bitmap == null) {
                    ToastUtils.showAppToast("分享失败");
                } else {
                    share(activity, platform, info, bitmap);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showAppToast("分享失败");
            }
        });
    }

    /**
     * The loading dialog is dismissed from the listener callbacks, or at once for the system's share
     * sheet.
     */
    public static void share(final Activity activity, final SharePlatform platform, final ShareInfoEntity shareInfoEntity, final Bitmap shareBitmap) {
        LoadingDialog.show(activity, R.string.handling);
        String name = platformName(platform);
        // Each outcome reports under the platform's name, closes the loading dialog and toasts.
        share(activity, platform, shareInfoEntity, shareBitmap, new ShareResultListener(name, shareInfoEntity.getShareData()) {
            @Override
            public void onCancel() {
                super.onCancel();
                LoadingDialog.dismiss();
                ToastUtils.showAppToast("分享已取消");
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                LoadingDialog.dismiss();
                ToastUtils.showAppToast(errMsg);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                LoadingDialog.dismiss();
                ToastUtils.showAppToast("分享成功");
            }
        });
    }

    /**
     * Types with a platform code go to SsoShareManager: qZone (type 3) as a web page from title,
     * text and url, every other as a picture; both carry a 100x100 unfiltered thumbnail. An empty
     * code goes to saveAndShare and the listener is never called.
     */
    public static void share(final Activity activity, final SharePlatform platform, final ShareInfoEntity shareInfoEntity, final Bitmap shareBitmap, @NonNull SsoShareManager.ShareStateListener listener) {
        String shareCode = toPlatformCode(platform);
        if (TextUtils.isEmpty(shareCode)) {
            // The system's share sheet answers no listener, so a loading dialog shown for the share
            // closes here.
            LoadingDialog.dismiss();
            saveAndShare(activity, shareBitmap);
        } else {
            ShareContent shareContent;
            if (platform.type == 3) {
                shareContent = new ShareContentWebPage(shareInfoEntity.getTitle(), shareInfoEntity.getText(), shareInfoEntity.getUrl(),
                        Bitmap.createScaledBitmap(shareBitmap, 100, 100, false), shareBitmap);
            } else {
                shareContent = new ShareContentPic(Bitmap.createScaledBitmap(shareBitmap, 100, 100, false), shareBitmap);
            }
            SsoShareManager.share(activity, shareCode, shareContent, listener);
        }
    }

    /**
     * The file name is fixed, so each call overwrites the previous image. The JPEG is written at
     * quality 100 into the app's cache, which the share sheet reads through the file provider.
     */
    public static void saveAndShare(Activity activity, Bitmap shareBitmap) {
        // If the directory cannot be made, opening the stream below throws an IOException that
        // ends in the failure toast.
        File dir = new File(activity.getCacheDir(), "wawaji");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "share_invite_code.jpg");
        try {
            // The stream is closed before the intent is built, so the whole JPEG is on disk when
            // the receiving app reads it.
            try (FileOutputStream out = new FileOutputStream(file)) {
                shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);//跳转到分享界面
            // The file goes out as a content uri from FileProvider, and the read grant flag lets
            // the receiving app open it.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AppUtils.getFileProviderAuthority(), file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");//分享类型为图片
            activity.startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToastSafely(activity, "生成分享图失败");
        }
    }

    /**
     * Shares a bitmap already in memory as a picture, with no loading step and no loading dialog;
     * the reporting name and code both come from the platform, and each outcome is toasted.
     */
    public static void shareMap(final Activity activity, final SharePlatform platform, final Map<String, Object> shareData, final Bitmap shareBitmap) {
        ShareContent shareContent = new ShareContentPic(Bitmap.createScaledBitmap(shareBitmap, 100, 100, false), shareBitmap);
        SsoShareManager.share(activity, toPlatformCode(platform), shareContent, new ShareResultListener(platformName(platform), shareData) {
            @Override
            public void onCancel() {
                super.onCancel();
                ToastUtils.showAppToast("分享已取消");
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                ToastUtils.showAppToast(errMsg);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtils.showAppToast("分享成功");
            }
        });
    }

    public static void shareMiniProgram(final Activity activity, final ShareInfoEntity shareInfoEntity) {
        // Shares without the heart overlay.
        shareMiniProgram(activity, shareInfoEntity, false);
    }

    /**
     * Loads the image from shareInfoEntity's url, then sends a WeChat mini-program card to a chat
     * for the release build of the program named by the data's original id and page path, with the
     * url as its web page link.
     */
    public static void shareMiniProgram(final Activity activity, final ShareInfoEntity shareInfoEntity, final boolean addLoveIcon) {
        fetchBitmap(shareInfoEntity.getImage(), new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A null bitmap ends with a toast before pendingListener is set, so no report is
                // made.
                if (bitmap == null) {
                    ToastUtils.showAppToast("分享失败");
                    return;
                }
                // sendReq takes no listener, so the outcome callback is parked in
                // SsoShareManager.pendingListener.
                SsoShareManager.pendingListener = new ShareResultListener("weChatMiniPro", shareInfoEntity.getShareData()) {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        ToastUtils.showAppToast("分享已取消");
                    }

                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        ToastUtils.showAppToast(errMsg);
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        ToastUtils.showAppToast("分享成功");
                    }
                };
                // The WeChat API object is created and registered on each share.
                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");

                // getData must not be null here; its original id and page path choose the mini
                // program and the page it opens.
                ShareInfoDataEntity dataEntity = shareInfoEntity.getData();
                Logger3.debug("pagePath: %s", dataEntity.getPagePath());
                Logger3.debug("originalId: %s", dataEntity.getOriginalId());

                WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                wxMiniProgramObject.webpageUrl = shareInfoEntity.getUrl();
                wxMiniProgramObject.userName = dataEntity.getOriginalId();
                wxMiniProgramObject.path = dataEntity.getPagePath();

                WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
                msg.title = shareInfoEntity.getTitle();
                msg.description = shareInfoEntity.getText();

                // The thumbnail is scaled to 200x200 with filtering; with addLoveIcon the heart is
                // drawn at its centre, then ThumbUtils turns it into the bytes for thumbData.
                Bitmap sendBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                if (addLoveIcon) {
                    sendBitmap = overlayBitmap(sendBitmap, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_love));
                }
                msg.thumbData = ThumbUtils.toBytes(sendBitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                // WXSceneSession sends the card to a single chat rather than the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;

                api.sendReq(req);
            }

            // An image load failure ends here with a toast and no share report.
            @Override
            public void onError(Throwable e) {
                ToastUtils.showAppToast("分享失败");
            }
        });
    }
}
